/*
 * Gathers a snapshot of device, telephony, network, screen and app build data once per process,
 * and serializes it as a JSON string of URL-encoded values. getInstance builds the single instance
 * from an application context, and the constructor runs init to fill the public fields. toJson
 * later combines those fields with several values it reads fresh on each call. Missing or empty
 * strings are stored as the literal text "null".
 */
package com.bk.android.time.util;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bk.android.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static DeviceInfo sInstance = null;

    /**
     * Always an application context when the instance is built through getInstance, so the
     * singleton does not hold on to an activity.
     */
    private Context context;

    /**
     * 设备唯一标识
     */
    public String deviceId = "0000000000000000";

    /**
     * IMSI
     */
    public String imsi = "";

    /**
     * 设备制造商
     */
    public String manufacturer = "";

    /**
     * 设备型号
     */
    public String model = "";

    /**
     * 设备名称
     */
    public String device = "";

    /**
     * SDK 版本号
     */
    public int sdkVersion = 3;

    /**
     * 屏幕像素密度
     */
    public int densityDpi = 160;

    /**
     * 网络接入类型（wifi/2g/3g）
     */
    public String networkType = "";

    public String bluetoothMac = "";

    public String hardware = "default";
    public String display = "unknown";
    /**
     * Has no default, so it stays null until collectBuildInfo sets it, and remains null if that
     * method throws before reaching it.
     */
    public String osRelease;
    public String versionRelease = "unknown";
    public String board = "unknown";

    public String resolution = "";

    public int appVersionCode = 0;

    public String appVersionName;

    public String cpuAbi = "";

    /**
     * Set by a substring test, so both "armeabi" and "armeabi-v7a" count as true.
     */
    public boolean isArmeabi;

    public String macAddress;

    private DeviceInfo(Context context) {
        this.context = context;
        init();
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance whatever context they pass.
     */
    public static DeviceInfo getInstance(Context context) {
        if (null == sInstance) {
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }
            sInstance = new DeviceInfo(context);
        }
        return sInstance;
    }

    /**
     * The match is case-sensitive. When the model already begins with the manufacturer, only the
     * model is used, so the maker is not repeated; otherwise the two are joined with one space.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return StringUtils.capitalizeFirst(model);
        } else {
            return StringUtils.capitalizeFirst(manufacturer) + " " + model;
        }
    }

    /**
     * Turns null or empty into the four-letter text "null", so the JSON always gets a non-empty
     * value.
     */
    private String valueOrNull(String val) {
        return TextUtils.isEmpty(val) ? "null" : val;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Uses UTF-8 form encoding, falling back to the deprecated default-charset overload; for
     * example "a b&c" becomes "a+b%26c".
     */
    private String encodeUrl(String str) {
        String encoded;
        try {
            encoded = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            encoded = URLEncoder.encode(str);
        }
        return encoded;
    }

    /**
     * Returns "" when the lookup fails; versionName itself may also be null, which init turns into
     * "null".
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * cpuAbi must be set before isArmeabi reads it; passing it through valueOrNull first
     * guarantees contains is never called on null.
     */
    private void init() {
        deviceId = valueOrNull(getDeviceId());
        imsi = valueOrNull(getImsi());
        bluetoothMac = valueOrNull(getBluetoothMac());
        int ntype = NetworkUtil.getNetworkType(context);
        // Every type other than TYPE_WIFI is recorded as "2g/3g".
        if (ConnectivityManager.TYPE_WIFI == ntype) {
            networkType = "wifi";
        } else {
            networkType = "2g/3g";
        }

        appVersionCode = getVersionCode(context);
        appVersionName = valueOrNull(getVersionName(context));
        cpuAbi = valueOrNull(Build.CPU_ABI);
        isArmeabi = cpuAbi.contains("armeabi");
        resolution = valueOrNull(getScreenSize());
        collectBuildInfo();
        macAddress = valueOrNull(getMacAddress());
    }

    /**
     * One catch covers the whole block, so a failure part way leaves the later fields at their
     * defaults.
     */
    private void collectBuildInfo() {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            densityDpi = dm.densityDpi;

            sdkVersion = Build.VERSION.SDK_INT;
            // osRelease and versionRelease both come from Build.VERSION.RELEASE.
            osRelease = Build.VERSION.RELEASE;
            osRelease = valueOrNull(osRelease);

            manufacturer = valueOrNull(Build.MANUFACTURER);
            model = valueOrNull(Build.MODEL);
            device = valueOrNull(Build.DEVICE);

            hardware = valueOrNull(Build.HARDWARE);
            display = valueOrNull(Build.DISPLAY);
            versionRelease = valueOrNull(Build.VERSION.RELEASE);
            board = valueOrNull(Build.BOARD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only whether the sensor service exists, not whether any particular sensor is
     * present.
     */
    public static boolean hasSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null;
    }

    /**
     * Tries the telephony device id, then the SIM serial number, and finally the same fixed
     * default string that the field starts with.
     */
    private String getDeviceId() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String id = manager.getDeviceId();
        if (TextUtils.isEmpty(id)) {
            id = manager.getSimSerialNumber();
        }

        if (TextUtils.isEmpty(id)) {
            id = "0000000000000000";
        }

        return id;
    }

    /**
     * Returns "" when there is no subscriber id; init then stores "null".
     */
    private String getImsi() {
        String subscriberId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        if (TextUtils.isEmpty(subscriberId)) {
            subscriberId = "";
        }

        return subscriberId;
    }

    private int getPhoneType() {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getPhoneType();
    }

    private String getBluetoothMac() {
        return "";
    }

    /**
     * Height comes first, so a display 1080 pixels wide and 1920 tall gives "1920x1080".
     */
    private String getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        return new StringBuilder().append(dm.heightPixels).append("x").append(dm.widthPixels).toString();
    }

    /**
     * Returns null when there is no connection info; init then stores "null".
     */
    private String getMacAddress() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String address;
        if (info != null) {
            address = info.getMacAddress();
        } else {
            address = null;
        }
        return address;
    }

    /**
     * Returns null when the current cell location is not a GSM one. Otherwise it returns mcc, mnc,
     * lac and cid, all zero when the operator string is empty. Example: operator "12345" gives mcc
     * 123 from the first three characters and mnc 45 from the rest.
     */
    private JSONObject getCellInfo() {
        int mcc = 0;
        int mnc = 0;
        int lac = 0;
        int cid = 0;
        JSONObject cellInfo = new JSONObject();
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        GsmCellLocation cell;
        if (manager.getCellLocation() instanceof GsmCellLocation) {
            cell = (GsmCellLocation) manager.getCellLocation();
        } else {
            cell = null;
        }
        if (cell == null) {
            cellInfo = null;
        } else {
            String operator = manager.getNetworkOperator();
            if (null != operator && !operator.equals("")) {
                mcc = Integer.parseInt(operator.substring(0, 3));
                mnc = Integer.parseInt(operator.substring(3));
                cid = cell.getCid();
                lac = cell.getLac();
            }

            try {
                cellInfo.put("mcc", mcc);
                cellInfo.put("mnc", mnc);
                cellInfo.put("lac", lac);
                cellInfo.put("cid", cid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cellInfo;
    }

    /**
     * Builds a fresh object on each call. Channel, package, manufacturer, product, language, phone
     * type, cell, resolution and the capability flags are read now; the other values come from the
     * fields set at init. Inner try blocks let the cell, GPS and Bluetooth lookups fail without
     * dropping later keys. Any other failure jumps to the outer catch, which returns the keys
     * added up to that point.
     */
    public String toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("client_channel_name", encodeUrl(com.bk.android.util.DeviceInfo.getChannel(context)));
            result.put("device_no", encodeUrl(deviceId));
            result.put("client_version_name", encodeUrl(appVersionName));
            result.put("client_cpu_architecture", encodeUrl(cpuAbi));
            result.put("client_mac_addr", encodeUrl(macAddress));
            result.put("client_bundle_id", encodeUrl(context.getPackageName()));
            result.put("model_name", encodeUrl(model));
            result.put("client_version_code", appVersionCode);
            result.put("os_version", encodeUrl(osRelease));
            result.put("manufacturer", encodeUrl(Build.MANUFACTURER));
            result.put("module_name", encodeUrl(Build.PRODUCT));
            result.put("imsi", encodeUrl(imsi));
            result.put("language", encodeUrl(Locale.getDefault().getLanguage()));
            result.put("is_mobiledevice", true);
            result.put("phone_type", getPhoneType());
            try {
                // JSONObject.put with a null value removes the key, so "cell" is absent whenever
                // getCellInfo returns null.
                result.put("cell", getCellInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The screen size is measured again here rather than taken from the resolution field.
            result.put("resolution", encodeUrl(getScreenSize()));
            result.put("have_wifi", NetworkUtil.hasWifi(context));
            try {
                result.put("have_gps", context.getSystemService(Context.LOCATION_SERVICE) != null);
            } catch (Exception e) {
            }
            result.put("device_name", encodeUrl(getDeviceName()));
            result.put("have_gravity", hasSensor(context));
            try {
                result.put("have_bt", BluetoothAdapter.getDefaultAdapter() != null);
            } catch (Exception e) {
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return result.toString();
        }
    }
}
