package com.renvolia.utilsandroidwear.utils;

import android.graphics.Bitmap;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.HashSet;

/**
 * Helpers shared by the phone and watch sides of the wear bridge.
 */
public class AimWearableUtils {

	/**
	 * The bitmap as PNG bytes, the form images travel to the watch in; null for a null bitmap.
	 */
	public static byte[] getBytesFromBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}

	/**
	 * The ids of the wearable nodes connected now. Blocks until the client answers, so call it off
	 * the main thread.
	 */
	public static Collection<String> getWearableNodes(GoogleApiClient client) {
		HashSet<String> results = new HashSet<>();
		NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(client).await();
		for (Node node : nodes.getNodes()) {
			results.add(node.getId());
		}
		return results;
	}
}
