package com.bk.android.time.ui.photo;

import java.util.ArrayList;

public interface PhotoDirListViewModel$OnSelectDirListener {
        /**
         * Receives the directory list and the index of the chosen entry.
         */
        void onDirSelected(ArrayList<Object> dirList, int selectedIndex);

}
