package com.bravovel.notifypassive.utils;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashUtilNew {

	  /** Post data string */
	  private static final String POST_DATA = "POST";

	  /** Content type */
	  private static final String CONTENT_TYPE = "application/json";

	  /** Mac that holds the HmacSHA1 algo */
	  private static Mac mMac = null;

	  /** Secret key */
	  private static SecretKeySpec signingKey = null;

	  /**
	   * Generate hash
	   *
	   * @param body the body
	   * @param date the date
	   * @param url the url
	   * @return the hash
	   */
	  public static synchronized String generateHash(final String body, final String date, final String url,Context context) {
		    final String contentMd5 = getMd5((body.toString()));
		   final String bodyToHash = POST_DATA.concat("\n")
		        .concat(contentMd5).concat("\n")
		        .concat(CONTENT_TYPE).concat("\n")
		        .concat(date).concat("\n")
		        .concat(url);

		    final String SYS_SECRET="YOUR_SYS_SECRET";
		    final String CONSUMER_SECRET = NotiphiUtility.getAppSecret(context);

		    String signature = null;
		    try {
		      setKey(String.valueOf(CONSUMER_SECRET).concat(SYS_SECRET));
		      final byte[] signBytes = mMac.doFinal(bodyToHash.getBytes());
		      signature = encodeBase64(signBytes);
		    }
		    catch (Exception e) {
		      e.printStackTrace();
		    }
		    return signature;
		  }

	  /**
	   * Encode base64
	   *
	   * @param bytes the bytes
	   * @return base64 encoded string
	   */
	  private static synchronized String encodeBase64(final byte[] bytes) {
	    return Base64.encodeToString(bytes, Base64.NO_WRAP);
	  }

	  /**
	   * Set the secret key
	   *
	   * @param AWSSecretKey  secret key
	   */
	  private static synchronized void setKey(final String AWSSecretKey) throws Exception {
		  // TODO review do they really needed to create new instance;
		  mMac = Mac.getInstance("HmacSHA1");
	    final byte[] keyBytes = AWSSecretKey.getBytes("UTF8");
	    signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
	    mMac.init(signingKey);
	  }

	  /**
	   * Get md5 sum
	   *
	   * @param in the input string
	   * @return md5 sum
	   */
	  public static String getMd5(String in) {
		    MessageDigest digest;
		    try {
		      digest = MessageDigest.getInstance("MD5");
		      digest.update(in.getBytes());
		      byte[] messageDigest = digest.digest();
		      StringBuffer hexString = new StringBuffer();
		      for (int i = 0; i < messageDigest.length; i++) {
		        String h = Integer.toHexString(0xFF & messageDigest[i]);
		        while (h.length() < 2)
		          h = "0" + h;
		        hexString.append(h);
		      }
		      return hexString.toString();
		    }
		    catch (NoSuchAlgorithmException e) {
		    }
		    return "";
		  }
	}
