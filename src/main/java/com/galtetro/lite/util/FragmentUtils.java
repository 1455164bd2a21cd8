package com.galtetro.lite.util;

import android.support.v4.app.Fragment;

public class FragmentUtils {

	/**
	 * Returns the nearest parent fragment, else the activity, that is a T, or null if none is.
	 */
	public static <T> T getParent(Fragment fragment, Class<T> parentClass) {
		for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent
				.getParentFragment()) {
			if (parentClass.isInstance(parent)) {
				return parentClass.cast(parent);
			}
		}
		if (parentClass.isInstance(fragment.getActivity())) {
			return parentClass.cast(fragment.getActivity());
		}
		return null;
	}
}
