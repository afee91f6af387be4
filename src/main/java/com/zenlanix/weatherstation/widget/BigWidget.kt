package com.zenlanix.weatherstation.widget

/**
 * The big universal widget: UniversalWidget draws it, and its size (res/xml/big_widget_info.xml)
 * decides which parts show.
 */
class BigWidget : UniversalWidget()
