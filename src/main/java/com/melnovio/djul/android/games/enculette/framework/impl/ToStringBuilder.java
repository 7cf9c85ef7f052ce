package com.melnovio.djul.android.games.enculette.framework.impl;

import android.util.Log;

import java.lang.reflect.Field;

/**
 *  Class aimed to provide convenient ways to display or log representation of every day objects
 *
 */
public class ToStringBuilder {

	private static ToStringBuilder instance = null;

	/**
	 * Private constructor
	 */
	private ToStringBuilder(){}

	/**
	 * @return the shared instance, created on first call
	 */
	public static ToStringBuilder getInstance(){
		if(instance == null){
			instance = new ToStringBuilder();
		}
		return instance;
	}

	/**
	 * 
	 * @param shouldBeBuilt object we want to create String for display
	 * @return String version of shouldBeBuilt object
	 */
	public String getString(Object shouldBeBuilt) {
		if (shouldBeBuilt != null) {
			StringBuilder retour = new StringBuilder();
			retour.append(shouldBeBuilt.toString()).append("\n");
			// Covers only fields declared on the object's own class, not inherited ones.
			for (Field field : shouldBeBuilt.getClass().getDeclaredFields()) {
				try {
					field.setAccessible(true);
					retour.append(" - ").append(field.getName()).append(" - ").append(field.get(shouldBeBuilt)).append("\n");
				} catch (IllegalArgumentException e) {
					Log.d("", "", e);
					continue;
				} catch (IllegalAccessException e) {
					continue;
				}
			}
			return retour.toString();

		} else {
			// A null object yields the text "null" instead of throwing.
			return "null";
		}

	}
}
