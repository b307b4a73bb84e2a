/*
 * Holds one calendar entry's data and display state (selected, enabled, marked, label) and calls
 * the listener set by CalendarGridView whenever a setter changes it. The listener is kept through
 * a weak reference, so notifications stop silently once it has been collected or if none was ever
 * set.
 */
package com.bk.android.time.ui.widget;

import java.lang.ref.WeakReference;

public abstract class CalendarItem<Data>  {
    
    private Data  data;
    
    /**
     * The display fields are package-private, so other classes in this package read them directly
     * without getters.
     */
    boolean  selected;
    
    boolean  enabled;
    
    boolean marked;
    
    String  label;
    
    private int badgeCount;
    
    private int flags;
    
    private WeakReference<ItemChangeListener> listenerRef;
    
    private int row;
    private int column;

    
    /**
     * Each call replaces the previous listener, so only the last registered cell hears of changes.
     */
    void setChangeListener(ItemChangeListener listener){
        this.listenerRef = new WeakReference<ItemChangeListener>(listener);
    }
    
    public Data getData() {
        return data;
    }
    public void setData(Data data) {
        this.data = data;
        notifyChanged();
    }
    public void setLabel(String label) {
        this.label = label;
        notifyChanged();
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChanged();
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChanged();
    }
    public boolean isSelected() {
        return selected;
    }
    public int getBadgeCount() {
        return badgeCount;
    }
    public void setMarked(boolean marked) {
        this.marked = marked;
        notifyChanged();
    }
    public int getFlags() {
        return flags;
    }
    public int getRow() {
        return row;
    }
    public int getColumn() {
        return column;
    }
    
    /**
     * Runs synchronously on the caller's thread after every setter, even when the new value equals
     * the old one.
     */
    public void notifyChanged(){
        if(listenerRef != null && listenerRef.get() != null){
            listenerRef.get().onDataChanged();
        }
    }
}
