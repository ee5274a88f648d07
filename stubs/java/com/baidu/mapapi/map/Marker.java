// Stand-in for the Baidu map SDK: a marker overlay. Only named as a type; the stand-in draws nothing.
package com.baidu.mapapi.map;

public class Marker {
}
