package br.com.evvanor.vo;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A phrase image to share and the Uri under which the media store keeps it.
 */
public class ImagemCompart {

	private Bitmap bitmap;
	private Uri uri;

	public ImagemCompart(Bitmap bitmap, Uri uri) {
		this.bitmap = bitmap;
		this.uri = uri;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Uri getUri() {
		return uri;
	}
}
