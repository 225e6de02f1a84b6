/*
 * Owns one native map, created in the constructor and kept in the final mNative handle until
 * release frees it. Each public method forwards to a matching static native call with that handle.
 * Layers are addressed by integer index or by name, and the int results of remove and move are
 * turned into Booleans.
 */
package mapwork.swift.system;

import mapwork.swift.coordinatesystem.CoordinateReferenceSystem;

public class Map {
	
	static {
		// Loads the native library when the class is first initialised, so the native methods
		// below can be bound before any Map is built.
		System.loadLibrary("SwiftJni");
	}
		
	private static native int initMap();
	private static native void releaseMap(int map);
	private static native void addLayer(int map, Layer layer);
	private static native int getLayerCount(int map);
	private static native Layer getLayer(int map, int layerindex);
	private static native int getLayerIndex(int map, String layername);
	private static native int removeLayer(int map, int layerindex);
	private static native int moveLayer(int map, int fromindex, int toindex);
	private static native CoordinateReferenceSystem getCoordinateReferenceSystem(int map);
	private static native CoordinateReferenceSystem setCoordinateReferenceSystem(int map, CoordinateReferenceSystem crs);

	final int mNative;
	public Map(){
		this.mNative = Map.initMap();
	}
	
	/**
	 * Frees the native map; mNative is final and keeps its value afterwards.
	 */
	public void release(){
		Map.releaseMap(mNative);
	}
	public CoordinateReferenceSystem GetCoordinateReferenceSystem()
	{
		return Map.getCoordinateReferenceSystem(mNative);
	}
	public CoordinateReferenceSystem SetCoordinateReferenceSystem(CoordinateReferenceSystem crs)
	{
		// Returns whatever the native setter hands back for the given system.
		return Map.setCoordinateReferenceSystem(mNative, crs);
	}
	public void AddLayer(Layer layer)
	{
		Map.addLayer(mNative, layer);
	}
	public int GetLayerCount()
	{
		return Map.getLayerCount(mNative);
	}
	public Layer GetLayer(int layerindex)
	{
		return Map.getLayer(mNative, layerindex);
	}
	public int GetLayerIndex(String layername)
	{
		return Map.getLayerIndex(mNative, layername);
	}
	public Boolean RemoveLayer(int layerindex)
	{
		// Only a native result of 1 counts as success; any other value yields false.
		if(1 == Map.removeLayer(mNative, layerindex)) return true;
		return false;
	}
	public Boolean MoveLayer(int fromindex, int toindex)
	{
		// Same rule as RemoveLayer: 1 is success, anything else false.
		if( 1 == Map.moveLayer(mNative, fromindex, toindex)) return true;
		return false;
	}
}
