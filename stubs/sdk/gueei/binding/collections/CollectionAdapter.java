// Stand-in for gueei android-binding (not served): one bound row per item of a collection.
package gueei.binding.collections;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import gueei.binding.Binder;
import gueei.binding.Binder.InflateResult;
import gueei.binding.CollectionChangedEventArg;
import gueei.binding.CollectionObserver;
import gueei.binding.IObservableCollection;

import java.util.Collection;
import java.util.HashMap;

/**
 * Each row is inflated from the item layout and bound to its item; a row handed back for reuse is
 * bound to its new item. The adapter follows the collection while a list watches it.
 */
public class CollectionAdapter extends BaseAdapter implements CollectionObserver {

	private final Context context;
	private final IObservableCollection<?> source;
	private final int layoutId;
	private final HashMap<View, InflateResult> rows = new HashMap<View, InflateResult>();
	private int watchers;

	public CollectionAdapter(Context context, IObservableCollection<?> source, int layoutId) {
		this.context = context;
		this.source = source;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return source.size();
	}

	@Override
	public Object getItem(int position) {
		return source.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		source.onLoad(position);
		InflateResult row = convertView != null ? rows.get(convertView) : null;
		if (row == null) {
			row = Binder.inflateView(context, layoutId, parent, false);
			rows.put(row.rootView, row);
		}
		return Binder.bindView(context, row, source.get(position));
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		if (watchers++ == 0) {
			source.subscribe(this);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		if (--watchers == 0) {
			source.unsubscribe(this);
		}
	}

	@Override
	public void onCollectionChanged(IObservableCollection<?> collection, CollectionChangedEventArg args,
			Collection<Object> initiators) {
		notifyDataSetChanged();
	}
}
