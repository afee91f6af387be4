package com.zenlanix.weatherstation.widget

/**
 * The middle universal widget: UniversalWidget draws it, and its size (res/xml/middle_widget_info.xml)
 * decides which parts show.
 */
class MiddleWidget : UniversalWidget()
