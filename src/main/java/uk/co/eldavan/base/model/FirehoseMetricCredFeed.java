/*
 * Loads an encrypted credentials document, decrypts it through the inherited feed machinery,
 * parses the JSON with Gson into a static FirehoseMetricCreds shared by the process, then notifies
 * observers. It can also read a bundled raw resource, encrypt it with AES/CBC and write the result
 * to the app's files directory. Instances come from newInstance, which applies the app's feed
 * defaults, the fixed address and HTTP authorization.
 */
package uk.co.eldavan.base.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.model.okhttp3.EncryptedFeed;
import com.renvolia.framework.model.okhttp3.Feed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class FirehoseMetricCredFeed extends EncryptedFeed implements RPFeedUtils.RPFeedType {

	public static final String FIREHOSE_METRICS_URL = "https://apps.content.example/startup/player/firehose_metrics_cred_enc.json";
	
	FirehoseMetricCredFeed() {
	}

	/**
	 * Written only by parseDecryptedData and read statically elsewhere; it stays null until a
	 * parse succeeds.
	 */
	public static FirehoseMetricCreds firehoseMetricCreds;

	/**
	 * Encrypt the data from the file bundled in resources
	 * @param resourceId - the id of the resource from resources holding the data to be encrypted
	 */
	public void encrypt(int resourceId) {
		try {
			// The whole raw resource is read into memory and then encrypted with the A and B
			// arrays.
			InputStream inputStream = MainApplication.getInstance().getResources().openRawResource(resourceId);
			encrypt(streamToByteArray(inputStream), A, B);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected byte[] decrypt(byte[] data, byte[] A, byte[] B) {
		return super.decrypt(data, A, B);
	}

	/**
	 * Encrypt the supplied data
	 * @param data - the data to be encrypted
	 * @param A - the encryption key used to encrypt the data
	 * @param B - an additional variable required by the cipher
	 */
	private void encrypt(byte[] data, byte[] A, byte[] B) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The key and the IV both skip the first byte of their arrays, so each array must hold
			// one byte more than AES needs; for example, a 17-byte A yields a 16-byte key.
			SecretKeySpec skeySpec = new SecretKeySpec(Arrays.copyOfRange(A, 1, A.length), "AES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(Arrays.copyOfRange(B, 1, B.length)));
			File encryptedDataFile = new File(MainApplication.getInstance().getFilesDir(), "firehose_metrics_cred_enc.json");
			if (!encryptedDataFile.exists())
				encryptedDataFile.createNewFile();
			byte[] encryptedData = cipher.doFinal(data);
			// FileOutputStream replaces the file's contents on each call, so only the latest
			// encrypted output remains.
			FileOutputStream fis = new FileOutputStream(encryptedDataFile);
			fis.write(encryptedData);
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void parseDecryptedData(final InputStream inputStream) {
		try {
			final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			final Gson gson = new GsonBuilder().create();
			// If Gson throws, this assignment never runs and the previous credentials stay in
			// place.
			FirehoseMetricCredFeed.firehoseMetricCreds = gson.fromJson(reader, FirehoseMetricCreds.class);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Observers are notified even after a failed parse, so they should re-read the static
		// field rather than assume it changed.
		setChanged();
		notifyObservers(this);
	}

	@Override
	public int getBundledResource() {
		return R.raw.firehose_metrics_cred_enc;
	}

	@Override
	public FirehoseMetricCredFeed getNewFeed(final RPMainApplication mainApp) {
		return FirehoseMetricCredFeed.newInstance(mainApp);
	}

	public static FirehoseMetricCredFeed newInstance(final RPMainApplication mainApp) {
		final FirehoseMetricCredFeed newFeed = new FirehoseMetricCredFeed();
		RPFeedUtils.applyFeedDefaults(newFeed, mainApp);
		newFeed.setUrl(FIREHOSE_METRICS_URL);
		newFeed.setHTTPAuthorization("YOUR_USERNAME", "YOUR_PASSWORD");
		return newFeed;
	}

	@Override
	public Feed getFeed() {
		return this;
	}
}
