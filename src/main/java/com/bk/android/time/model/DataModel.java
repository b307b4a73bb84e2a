package com.bk.android.time.model;

/**
 * The app-wide listener a model carries besides its screens' listeners; see
 * BaseModel.setDataModel.
 */
public class DataModel extends ModelCallback {
}
