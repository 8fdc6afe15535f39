package com.zalveria.smartwatch.activity.gps;

/**
 * GPS 行程记录 on the 3D map: the same screen and recorder as Main2dActivity, which draws the 2D
 * map; the map view draws both alike here.
 */
public class RecordTravelActivity extends Main2dActivity {
}
