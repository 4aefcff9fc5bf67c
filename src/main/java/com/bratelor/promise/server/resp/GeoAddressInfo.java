/*
 * Holds one saved address with its coordinates and contact fields. getDistance and compareTo read
 * the current location from ZPreference.pref on every call and measure to it with
 * Location.distanceBetween. So the distance text and the sort order follow whatever location was
 * last stored. equals and hashCode work as a pair, so that a match on either id or address text
 * counts as equality.
 */
package com.bratelor.promise.server.resp;

import android.location.Location;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.util.ZPreference;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class GeoAddressInfo implements Serializable, Comparable<GeoAddressInfo> {


    /**
     * address : string
     * addressId : 0
     * city : string
     * country : string
     * district : string
     * latitude : 0
     * longitude : 0
     * name : string
     * province : string
     * tag : string
     * tel : string
     * userId : 0
     */

    @SerializedName("address")
    private String address;
    @SerializedName("addressId")
    private long addressId;
    @SerializedName("city")
    private String city;
    /**
     * With no annotation, Gson uses the field name itself as the JSON key, here and for latitude,
     * longitude and isMyRecommend.
     */
    private String country;
    @SerializedName("district")
    private String district;
    private double latitude;
    private double longitude;
    @SerializedName("name")
    private String name;
    @SerializedName("province")
    private String province;
    @SerializedName("tag")
    private String tag;
    @SerializedName("tel")
    private String tel;
    private boolean isMyRecommend;
    @SerializedName("userId")
    private long userId;

    public String getAddress() {
        return address;
    }

    public long getAddressId() {
        return addressId;
    }

    public String getCity() {
        return city;
    }

    /**
     * Matches on the same addressId or the same address text. A null address matches only by
     * addressId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeoAddressInfo that = (GeoAddressInfo) o;
        // Example: records with addressId 5 and 7 but the same address text are equal. Two records
        // with addressId 5 are equal even if their addresses differ or are null.
        return addressId == that.addressId ||
                (address != null && address.equals(that.getAddress()));
    }

    /**
     * Constant, because two objects can be equal through either addressId or address text alone,
     * and equal objects must hash alike.
     */
    @Override
    public int hashCode() {

        return 0;
    }

    public String getCountry() {
        return country;
    }

    // Distance from the stored current location, formatted as "m" or "km"; empty when unknown
    public String getDistance() {
        // Both coordinates are stored as strings, default to "0" when unset, and are parsed here;
        // a stored value that is not a number makes parseDouble throw.
        final String latit = ZPreference.pref.getString("LATITUDE", "0");
        final String longi = ZPreference.pref.getString("LONGTITUDE", "0");
        double mLatitude = Double.parseDouble(latit);
        double mLongtitude = Double.parseDouble(longi);
        // distanceBetween writes the distance in meters to index 0 and the initial bearing to
        // index 1; only index 0 is read.
        float bearings[] = new float[2];
        // A stored latitude of zero or below skips the measurement, so the default "0" yields an
        // empty string.
        if(mLatitude>0) {

            Location.distanceBetween(this.getLatitude(), this.getLongitude(), mLatitude,
                    mLongtitude, bearings);
            // A distance of exactly 0 also falls through to the empty result.
            if (bearings[0] > 0) {
                if (bearings[0] < 1000) {
                    // Example: 850.4 m rounds to 850 and gives "850m".
                    return Math.round(bearings[0]) + "m";
                } else if (bearings[0] < 1000000) {
                    BigDecimal bearingsKm = new BigDecimal(bearings[0]);
                    // Example: 1234.5 m divided by 1000 to one decimal place, rounding half up,
                    // gives 1.2 and the text "1.2km".
                    bearingsKm = bearingsKm.divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP);
                    return bearingsKm + "km";
                }else {
                    // From 1,000,000 m up, a fixed cap text is returned instead of a number.
                    return ">999.9km";
                }
            }
        }
        return "";
    }

    public String getDistrict() {
        return district;
    }



        public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getTag() {
        return tag;
    }

    public String getTel() {
        return tel;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isMyRecommend() {
        return isMyRecommend;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }


    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMyRecommend(boolean myRecommend) {
        isMyRecommend = myRecommend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    // Orders by distance from the stored current location, nearest first
    @Override
    public int compareTo(GeoAddressInfo geoAddressInfo) {
        // Reads the same stored location as getDistance but with no latitude check, so the default
        // "0","0" measures from latitude 0, longitude 0.
        final String latit = ZPreference.pref.getString("LATITUDE", "0");
        final String longi = ZPreference.pref.getString("LONGTITUDE", "0");
        double mLatitude = Double.parseDouble(latit);
        double mLongtitude = Double.parseDouble(longi);
        float bearings[] = new float[2];
        float p1 [] = new float[2];
        // p1 receives the other record's distance and bearings this record's; only index 0 of each
        // is compared.
        Location.distanceBetween(geoAddressInfo.getLatitude(), geoAddressInfo.getLongitude(), mLatitude,
                mLongtitude, p1);
        Location.distanceBetween(this.getLatitude(), this.getLongitude(), mLatitude,
                mLongtitude, bearings);
        // Example: this record at 300 m and the other at 1200 m returns -1, so this one sorts
        // first; equal distances return 0.
        if(bearings[0] > p1[0])
            return 1;
        else if(bearings[0] < p1[0])
            return -1;
        else
            return 0;
    }

}
