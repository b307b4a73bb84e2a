package com.bk.android.time.ui.photo;

import java.util.LinkedHashMap;

/**
 * How ImageHandler writes its selection and reads it back: the map itself, in selection order.
 */
public class SelectMapConverter {

   public static Object toSerialized(LinkedHashMap<String, ?> selectMap) {
      return selectMap;
   }

   /**
    * Null for anything but such a map; ImageHandler then starts with an empty selection.
    */
   @SuppressWarnings("unchecked")
   public static <T> LinkedHashMap<String, T> fromSerialized(Object serialized) {
      return serialized instanceof LinkedHashMap ? (LinkedHashMap<String, T>) serialized : null;
   }
}
