package com.valtanor.ytx.travelr;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valtanor.ytx.travelr.utils.PrefsHelper;

/**
 * Sets up the image loader and holds the signed-in member's phone and customer type ("1" is a
 * patroller) and the refresh flag that the volunteer screens leave for the map.
 */
public class MyApplication extends Application {
    private String phone;
    private String customerType;
    private String refreshFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /** The push client id, stored as "did" and sent as pushId. */
    public String getClientId() {
        return PrefsHelper.getInstance(this).getString("did", "");
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getRefreshFlag() {
        return refreshFlag;
    }

    public void setRefreshFlag(String refreshFlag) {
        this.refreshFlag = refreshFlag;
    }
}
