/*
 * Walks the whole shared-storage tree once, in onCreate, and lists the absolute path of every file
 * ending in .jpg, .jpeg or .png, in any letter case. The list is built before the adapter is set,
 * and the adapter wraps that same list, so a row's position indexes pictures directly when it is
 * tapped.
 */
package com.example.imagescan;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo picker. Lists the pictures in the device's shared storage; a pick stores "bg" 2 and its
 * "path" in the "Setting" preferences, which the lock screens then decode as their background.
 */
public class MainActivity extends ListActivity {
	private final List<String> pictures = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findPictures(Environment.getExternalStorageDirectory());
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, pictures));
	}

	/**
	 * Depth-first recursion. listFiles returns null for a folder it cannot read, which ends only
	 * that branch. Rows follow listFiles order, which is not sorted.
	 */
	private void findPictures(File folder) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName().toLowerCase();
			if (file.isDirectory()) {
				findPictures(file);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				pictures.add(file.getAbsolutePath());
			}
		}
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// commit writes synchronously before finish, so the lock screens see the new path as soon
		// as this screen closes.
		getSharedPreferences("Setting", MODE_PRIVATE).edit().putInt("bg", 2)
				.putString("path", pictures.get(position)).commit();
		finish();
	}
}
