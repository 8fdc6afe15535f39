/*
 * A test screen that turns a typed latitude and longitude into address details by three routes:
 * the platform Geocoder, a Google reverse-geocoding request through HttpGoogleUtil, and the AMap
 * GeocodeSearch service. Each route writes its text into regpsResult. Two more buttons fill the
 * input fields: one from the platform's last known GPS or network location, the other from the
 * AMap location. The AMap client is started in onCreate and stops itself after its first callback.
 * That callback stores the position in gaodeLatitude and gaodeLongitude for localGaode to show.
 */
package com.zalveria.smartwatch.activity.connected;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.httputil.HttpGoogleUtil;
import com.zalveria.smartwatch.httputil.bean.TGoogleAddressResult;
import com.zalveria.smartwatch.util.BaseUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class ReGpsActivity extends Activity implements AMapLocationListener {
  private static final String TAG = ReGpsActivity.class.getSimpleName();
  Context mContext = this;
  @BindView(R.id.regps_latitude)
  EditText regpsLatitude;
  @BindView(R.id.regps_longitude)
  EditText regpsLongitude;
  @BindView(R.id.regps_result)
  TextView regpsResult;

  /**
   * Last position from the AMap client. Both stay 0 until onLocationChanged first runs, so
   * localGaode shows 0.0 before then.
   */
  double gaodeLatitude = 0;
  double gaodeLongitude = 0;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_regps);
    ButterKnife.bind(this);
    // The option must exist before initClient, which hands it to the client before starting it.
    initOptition();
    initClient();
  }

  private AMapLocationClientOption mLocationOption;
  private AMapLocationClient mlocationClient;

  private void initOptition() {
    mLocationOption = new AMapLocationClientOption();
    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
  }

  private void initClient() {
    mlocationClient = new AMapLocationClient(this);
    mlocationClient.setLocationListener(this);
    mlocationClient.setLocationOption(mLocationOption);
    // Starts updates. onLocationChanged stops them after the first result, so only one position is
    // captured per screen.
    mlocationClient.startLocation();
  }

  @OnClick(R.id.regps_elmu)
  public void elmu() {
    // Both inputs go through BaseUtil.getDoubleValue. The range checks below only log and return,
    // which leaves the previous result text on screen; for example, a latitude of 95 is rejected
    // this way.
    String sLattitu = regpsLatitude.getText().toString();
    String sLongtitu = regpsLongitude.getText().toString();
    double latitude = BaseUtil.getDoubleValue(sLattitu);
    double longitude = BaseUtil.getDoubleValue(sLongtitu);
    if (latitude < -90 || latitude > 90) {
      Logger.t(TAG).i("latitude【-90，90】");
      return;
    }
    if (longitude < -180 || longitude > 180) {
      Logger.t(TAG).i("longitude【-180，180】");
      return;
    }
    // getLocalInfo returns only after the Geocoder lookup finishes. The result text is replaced
    // even when the returned string is empty.
    String info = getLocalInfo(latitude, longitude);
    regpsResult.setText(info);
  }

  @OnClick(R.id.regps_google_elmu)
  public void regps_google_elmu() {
    String sLattitu = regpsLatitude.getText().toString();
    String sLongtitu = regpsLongitude.getText().toString();
    double latitude = BaseUtil.getDoubleValue(sLattitu);
    double longitude = BaseUtil.getDoubleValue(sLongtitu);
    if (latitude < -90 || latitude > 90) {
      Logger.t(TAG).i("latitude【-90，90】");
      return;
    }
    if (longitude < -180 || longitude > 180) {
      Logger.t(TAG).i("longitude【-180，180】");
      return;
    }
    // The answer arrives later in the subscriber inside getCountryInfoFormGoogle, which writes it
    // to regpsResult.
    getCountryInfoFormGoogle(latitude, longitude);

  }

  @OnClick(R.id.regps_gaode_elmu)
  public void regps_gaode_elmu() {
    String sLattitu = regpsLatitude.getText().toString();
    String sLongtitu = regpsLongitude.getText().toString();
    double latitude = BaseUtil.getDoubleValue(sLattitu);
    double longitude = BaseUtil.getDoubleValue(sLongtitu);
    // Builds an AMap point from the typed values. In the query, 200 is the search radius in metres
    // and "autonavi" is the coordinate type.
    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
    GeocodeSearch mGencodeSearch = new GeocodeSearch(mContext);
    mGencodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
      @Override
      public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any result code other than 1000 is logged and leaves the result text unchanged.
        if (rCode != 1000) {
          Logger.t(TAG).i("onRegeocodeSearched rCode error");
          return;
        }
        StringBuffer sb=new StringBuffer();
        // Address fields are read only when the result, its address and the formatted address are
        // all present. Otherwise a fixed message replaces the text.
        if (null != result && result.getRegeocodeAddress() != null&&result.getRegeocodeAddress().getFormatAddress()!=null) {
          String cityCode=result.getRegeocodeAddress().getCityCode();
          String adCode=result.getRegeocodeAddress().getAdCode();
          sb.append("\ngetCityCode="+cityCode);
          sb.append("\ngetAdCode="+adCode);
          // City code 1900 together with ad code 900000 selects the first label. Any other pair
          // gets the second label, a dash and the city code; for example, city code 010 appends
          // that label followed by -010.
          if(cityCode.equals("1900")&&adCode.equals("900000")){
            sb.append("\n国外");
          }else{
            sb.append("\n国内"+"-"+cityCode);
          }
          sb.append("\ngetBuilding="+result.getRegeocodeAddress().getBuilding());
          sb.append("\ngetDistrict="+result.getRegeocodeAddress().getDistrict());
          sb.append("\ngetFormatAddress="+result.getRegeocodeAddress().getFormatAddress());
          sb.append("\ngetNeighborhood="+result.getRegeocodeAddress().getNeighborhood());
          sb.append("\ngetProvince="+result.getRegeocodeAddress().getProvince());
          sb.append("\ngetTowncode="+result.getRegeocodeAddress().getTowncode());
          sb.append("\ngetTownship="+result.getRegeocodeAddress().getTownship());
          sb.append("\ngetStreetNumber="+result.getRegeocodeAddress().getStreetNumber());
          sb.append("\ngetAois="+result.getRegeocodeAddress().getAois());
          sb.append("\ngetRoads="+result.getRegeocodeAddress().getRoads());
          sb.append("\ngetPois="+result.getRegeocodeAddress().getPois());
          sb.append("\ngetCrossroads="+result.getRegeocodeAddress().getCrossroads());
        } else {
          sb.append("onRegeocodeSearched unresult");
        }
        regpsResult.setText(sb.toString());
      }

      @Override
      public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

      }
    });
    // Returns at once; onRegeocodeSearched above receives the answer.
    mGencodeSearch.getFromLocationAsyn(query);
  }

  @OnClick(R.id.regps_local)
  public void local() {
    // The fields are cleared first, so they stay empty when neither provider has a cached
    // location.
    regpsLatitude.setText("");
    regpsLongitude.setText("");
    LocationManager locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
    // getLastKnownLocation returns a cached location without requesting a new one. The network
    // provider is tried only when GPS has none.
    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    if (location == null) {
      location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      if (location != null) {
        regpsLatitude.setText(location.getLatitude() + "");
        regpsLongitude.setText(location.getLongitude() + "");
      }
    }
    // Whichever location was found is logged and written to the fields.
    if (location != null) {
      Logger.t(TAG).i("get local disposeUpdateDataAction,lattude=" + location.getLatitude() + "," + location.getLongitude());
      Logger.t(TAG).i(location.toString());
      regpsLatitude.setText(location.getLatitude() + "");
      regpsLongitude.setText(location.getLongitude() + "");
    }
  }

  @OnClick(R.id.regps_local_gaode)
  public void localGaode() {
    regpsLatitude.setText(gaodeLatitude + "");
    regpsLongitude.setText(gaodeLongitude + "");
  }


  private void getCountryInfoFormGoogle(double latitude, double longitude) {
    Map<String, String> map = new HashMap<String, String>();
    // The point is sent as a single "lat,lng" parameter; for example, 22.5 and 114.1 become
    // "22.5,114.1".
    map.put("latlng", latitude + "," + longitude);
    map.put("key", "YOUR_GOOGLE_API_KEY");
    // The subscriber only logs completion and errors. onNext shows the response body's toString in
    // regpsResult.
    HttpGoogleUtil.getInstance().getCountryInfo(map, new Subscriber<Response<TGoogleAddressResult>>() {
      @Override
      public void onCompleted() {
        Logger.t(TAG).i("onCompleted");
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.t(TAG).i("onError");
      }

      @Override
      public void onNext(Response<TGoogleAddressResult> response) {
        Logger.t(TAG).i("onNext=" + response.body().toString());
        regpsResult.setText(response.body().toString());
      }
    });
  }

  private String getLocalInfo(double latitude, double longitude) {
    // Stays null when the Geocoder throws IOException, and an empty string is returned in that
    // case.
    List<Address> addList = null;
    Geocoder ge = new Geocoder(mContext);
    try {
      // At most 1 result is requested, so the loop below runs at most once.
      addList = ge.getFromLocation(latitude, longitude, 1);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Each field goes on its own line, prefixed by its getter name. Absent values print as null
    // through string concatenation.
    StringBuffer sb = new StringBuffer();
    if (addList != null && addList.size() > 0) {
      for (int i = 0; i < addList.size(); i++) {
        Address ad = addList.get(i);
        sb.append("\ngetLatitude=" + ad.getLatitude());
        sb.append("\ngetLongitude=" + ad.getLongitude());
        sb.append("\ngetCountryCode=" + ad.getCountryCode());
        sb.append("\ngetCountryName=" + ad.getCountryName());
        sb.append("\ngetAdminArea=" + ad.getAdminArea());
        sb.append("\ngetSubAdminArea=" + ad.getSubAdminArea());
        sb.append("\ngetLocality=" + ad.getLocality());
        sb.append("\ngetSubLocality=" + ad.getSubLocality());
        sb.append("\ngetPostalCode=" + ad.getPostalCode());
        sb.append("\ngetThoroughfare=" + ad.getThoroughfare());
        sb.append("\ngetSubThoroughfare=" + ad.getSubThoroughfare());
        sb.append("\ngetFeatureName=" + ad.getFeatureName());
        sb.append("\ngetPhone=" + ad.getPhone());
        sb.append("\ngetUrl=" + ad.getUrl());
        sb.append("\ngetExtras=" + ad.getExtras());
        Logger.t(TAG).i("address=" + ad.toString());
      }
      Logger.t(TAG).i("--------------");
    }
    return sb.toString();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    gaodeLatitude = aMapLocation.getLatitude();
    gaodeLongitude = aMapLocation.getLongitude();
    Logger.t(TAG).i("onLocationChanged=" + gaodeLatitude + ",longtude=" + gaodeLongitude);
    mlocationClient.stopLocation();
  }
}
