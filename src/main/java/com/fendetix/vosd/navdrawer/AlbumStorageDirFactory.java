/*
 * Declares one abstract method that maps an album name to a File for a directory, and subclasses
 * supply the actual lookup.
 */
package com.fendetix.vosd.navdrawer;

import java.io.File;

abstract class AlbumStorageDirFactory {

	public abstract File getAlbumStorageDir(String albumName);

	}
