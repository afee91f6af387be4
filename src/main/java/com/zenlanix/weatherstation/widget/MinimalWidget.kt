package com.zenlanix.weatherstation.widget

/**
 * The minimal universal widget: UniversalWidget draws it, and its size (res/xml/minimal_widget_info.xml)
 * decides which parts show.
 */
class MinimalWidget : UniversalWidget()
