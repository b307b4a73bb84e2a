/*
 * Click handler for one grid image. It reports the position captured at bind time to the adapter's
 * listener, which is read when the click happens.
 */
package com.bk.android.time.ui.widget;

import android.view.View;

 class ImageItemClickListener implements View.OnClickListener {
        ImageItemClickListener(ImageGridAdapter adapter,int position) {
            this.adapter = adapter;
            this.position = position;
        }

        final ImageGridAdapter adapter;
        final int position;
        @Override
        public void onClick(View v) {
            if(adapter.listener!=null){
            	adapter.listener.onItemClick(position);
            }
        }
    }
