/*
 * Shrinks images. Size reduction reads only the image header first to pick inSampleSize, then
 * decodes once at that scale; it works from a file path, an existing Bitmap or a stream. Quality
 * compression re-encodes a Bitmap as JPEG, lowering quality in steps of 10 until it fits a
 * kilobyte limit, and returns either a Bitmap or the bytes. EXIF helpers read a photo's rotation
 * and turn the Bitmap upright. compressByQuality and rotateBitmapByExif can recycle their input
 * Bitmap, so after those calls the caller must use only the returned object.
 */
package com.galnevan.staff.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
	private static final String TAG = "ImageUtil";

	/***尺寸压缩***/
	/**
	 * 通过指定图片文件路径的大小来压缩该图片，返回位图
	 * @param pathName 图片文件路径
	 * @param targetWidth 缩放的目标宽度
	 * @param targetHeight 缩放的目标高度
	 * @return
	 */
	public static Bitmap compressBySize(String pathName, int targetWidth,
										int targetHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;// 不去真的解析图片，只是获取图片的头部信息，包含宽高等；
		// With inJustDecodeBounds set, this decode returns null and only fills outWidth and
		// outHeight. If the file can't be read, both come out as -1.
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
		// 得到图片的宽，高
		int imgWidth = opts.outWidth;
		int imgHeight = opts.outHeight;
		// Ratios round up, so a width of 4000 against 800 gives 5 and a width of 4100 gives 6.
		// Both targets must be positive.
		int widthScale = (int) Math.ceil((float) imgWidth / targetWidth);
		int heightScale = (int) Math.ceil((float) imgHeight / targetHeight);
		// When both ratios are 1 or less, inSampleSize keeps its default and the image decodes at
		// full size. If the header could not be read, both ratios are 0 and the same happens.
		if (widthScale > 1 || heightScale > 1) {
			// Example: 3000x1000 against 800x600 gives widthScale 4 and heightScale 2, so 4 is
			// used. On a tie, as with 4000x3000 giving 5 and 5, the else branch takes heightScale.
			if (widthScale > heightScale) {// 如果宽高都超过目标图片大小，则按照缩放大的比例缩放，以避免截断
				opts.inSampleSize = widthScale;
			} else {
				opts.inSampleSize = heightScale;
			}
		}
		// 设置好缩放比例后，加载图片进内容；
		opts.inJustDecodeBounds = false;
		// The second decode reuses the same options, now with the sample size, and returns the
		// real Bitmap, or null if the file can't be decoded.
		bitmap = BitmapFactory.decodeFile(pathName, opts);
		return bitmap;
	}
	/**
	 * 通过指定图片文件路径的大小来压缩一个Bitmap的大小
	 * @param sBitmap 原始图片的bitmap
	 * @param targetWidth 缩放的目标宽度
	 * @param targetHeight 缩放的目标高度
	 * @return
	 */
	public static Bitmap compressBySize(Bitmap sBitmap, int targetWidth,
										int targetHeight) {
		Bitmap bitmap;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The Bitmap is first encoded as JPEG at quality 100 so BitmapFactory can decode it again
		// with a sample size. JPEG keeps no transparency.
		sBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// This bounds-only decode returns null, so the recycleBitmap call below receives null and
		// does nothing. The input sBitmap is left for the caller.
		bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos
				.toByteArray().length, opts);
		// 得到图片的宽，高
		int imgWidth = opts.outWidth;
		int imgHeight = opts.outHeight;
		// Picks the scale the same way as the path version: the larger rounded-up ratio, used only
		// if one ratio exceeds 1.
		int widthScale = (int) Math.ceil((float) imgWidth / targetWidth);
		int heightScale = (int) Math.ceil((float) imgHeight / targetHeight);
		if (widthScale > 1 || heightScale > 1) {
			if (widthScale > heightScale) {// 如果宽高都超过目标图片大小，则按照缩放大的比例缩放，以避免截断
				opts.inSampleSize = widthScale;
			} else {
				opts.inSampleSize = heightScale;
			}
		}
		// 设置好缩放比例后，加载图片进内存；
		opts.inJustDecodeBounds = false;
		// Each toByteArray call copies the encoded bytes again. The result is a new Bitmap decoded
		// from those bytes.
		Bitmap result = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos
				.toByteArray().length, opts);
		recycleBitmap(bitmap);
		return result;
	}
	/**
	 * 通过指定图片文件路径的大小来压缩一个输入流中的Bitmap的大小
	 * @param is 图片文件流
	 * @param targetWidth 缩放目标宽
	 * @param targetHeight 缩放目标高
	 * @return
	 */
	public static Bitmap compressBySize(InputStream is, int targetWidth,
										int targetHeight) throws IOException {
		// 将输入流的数据读入到字节数组中
		ByteArrayOutputStream baops = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int len = 0;
		// Reads the whole stream into memory in 1024-byte chunks until read returns -1. The stream
		// is not closed here, so the caller still owns it, and an IOException from read reaches
		// the caller.
		while ((len = is.read(b)) != -1) {
			baops.write(b, 0, len);
		}
		byte[] buffer = baops.toByteArray();

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// Both decodes read the same in-memory buffer; the stream is copied first because it could
		// not be read twice.
		Bitmap bmp = BitmapFactory.decodeByteArray(buffer, 0, buffer.length,
				opts);
		// 得到图片的宽，高
		int imgWidth = opts.outWidth;
		int imgHeight = opts.outHeight;
		int widthScale = (int) Math.ceil((float) imgWidth / targetWidth);
		int heightScale = (int) Math.ceil((float) imgHeight / targetHeight);
		if (widthScale > 1 || heightScale > 1) {
			if (widthScale > heightScale) {// 如果宽高都超过目标图片大小，则按照缩放大的比例缩放，以避免截断
				opts.inSampleSize = widthScale;
			} else {
				opts.inSampleSize = heightScale;
			}
		}
		// 设置好缩放比例后，加载图片进内容；
		opts.inJustDecodeBounds = false;
		// Returns null if the bytes are not a decodable image.
		bmp = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opts);
		return bmp;
	}

	/***质量压缩***/
	/**
	 * 通过质量压缩来压缩bitmap的大小
	 * @param sBitmap a bitmap which you want to compress
	 * @param size the max size which the target image
	 * @return 将入参bitmap压缩至size大小以内的bitmap，并返回
	 */
	public static Bitmap compressByQuality(Bitmap sBitmap, int size) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		boolean needRecycle = false;//是否需要回收中间产生的bitmap
		// Encodes at quality 100 first. If that already fits, the input Bitmap itself is returned
		// untouched.
		sBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		Log.e("mark","图片压缩前大小："+baos.toByteArray().length+"byte");
		// Length is compared in whole kilobytes by integer division, so with size 100 anything
		// under 103424 bytes (101 x 1024) passes. Quality drops by 10 on each pass, from 90 down
		// to 0, so there are at most ten re-encodes. If even quality 0 is too large, that output
		// is kept anyway.
		while ((baos.toByteArray().length / 1024) > size && quality > 0) {
			quality -= 10;
			baos.reset();
			sBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			Log.e("mark","质量压缩到原来的"+quality+"%时大小为："+baos.toByteArray().length+"byte");
			needRecycle = true;

		}
		Log.e("mark","图片压缩后大小："+baos.toByteArray().length+"byte");
		// A new Bitmap is decoded from the JPEG and the input is recycled only after at least one
		// re-encode, so callers must switch to the returned object. The decoded Bitmap keeps the
		// same pixel dimensions; only the encoded JPEG got smaller.
		if (needRecycle) {
			Bitmap tmp = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
					baos.toByteArray().length);
			recycleBitmap(sBitmap);
			return tmp;
		}
		return sBitmap;
	}

	/**
	 * 通过质量压缩法压缩bitmap的大小
	 * @param bitmap
	 * @param size
	 * @return byte[]
	 */
	public static byte[] compressByQuality02(Bitmap bitmap, int size) {



		// Steps quality the same way as compressByQuality, but returns the last JPEG bytes and
		// never recycles or replaces the input Bitmap. With size 50, output under 52224 bytes (51
		// x 1024) stops the loop.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;

		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while ( (baos.toByteArray().length/1024) > size && quality > 0) {
			baos.reset();
			quality = quality-10;
			bitmap.compress( Bitmap.CompressFormat.JPEG, quality, baos );
		}
		return baos.toByteArray();
	}
	/**
	 * 得到图片文件的二进制流
	 * @param path
	 * @return
	 */
	public byte[] getBytes(String path) {
		// Unlike the rest of the class, this is an instance method and needs an ImageUtil object.
		// It copies the file in 1000-byte chunks and returns its bytes, or null when the file is
		// missing or a read fails.
		try {
			File f = new File(path);
			FileInputStream stream = new FileInputStream(f);
			ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
			byte[] b = new byte[1000];
			int n;
			while ((n = stream.read(b)) != -1)
				out.write(b, 0, n);
			stream.close();
			out.close();

			return out.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 通过照片获取照片被旋转的角度度数
	 * @param filePath
	 * @return mDegree
	 */
	public static int getExifOrientation(String filePath) {
		// Returns 90, 180 or 270 for the three plain rotations. It returns 0 when the EXIF data
		// can't be read, when the orientation tag is absent (read as -1), or for any other tag
		// value, such as a mirrored orientation.
		int mDegree = 0;
		// 取照片被旋转的角度度数
		ExifInterface mExif = null;
		try {
			// A read failure is only logged; mExif stays null and the method returns 0.
			mExif = new ExifInterface(filePath);
		} catch (IOException e) {
			Log.d(TAG, "cannot read exif" + e);
		}
		if (mExif != null) {
			int orientation = mExif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, -1);
			if (orientation != -1) {
				// We only recognize a subset of orientation tag values.
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					mDegree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					mDegree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					mDegree = 270;
					break;
				default:
					break;
				}

			}
		}
		return mDegree;
	}

	/**
	 * 照指定角度度数旋转bitmap，并返回
	 * @param bitmap
	 * @param degree
	 * @return Bitmap
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
		// Builds a filtered, rotated copy. For 90 or 270 the result's width and height swap, so
		// 800x600 becomes 600x800. The input Bitmap is not recycled here.
		Matrix mat = new Matrix();
		mat.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), mat, true);
	}

	/**
	 * 将图片依其原来的角度度数纠正回来，并返回该bitmap
	 * @param filePath
	 * @param bitmap
	 * @return Bitmap
	 */
	public static Bitmap rotateBitmapByExif(String filePath, Bitmap bitmap) {
		ExifInterface exif;
		Bitmap newBitmap = null;
		try {
			exif = new ExifInterface(filePath);
			if (exif != null) {
				// 读取图片中相机方向信息
				int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				int degree = 0;
				switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					degree = 0;
					break;
				}
				// A new Bitmap is made and the input recycled only for a real rotation. Callers
				// must use the return value, since the old Bitmap can't be used after recycling.
				if (degree != 0) {
					// 旋转图片
					Matrix m = new Matrix();
					m.postRotate(degree);
					newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), m, true);

			        recycleBitmap(bitmap);
					return newBitmap;
				}
			}
		} catch (IOException e) {
			// If the EXIF data can't be read, the error is printed and the original Bitmap comes
			// back unrotated.
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 释放掉该bitmap所占的空间
	 * @param bitmap
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		// Null and already-recycled Bitmaps are skipped, so calling this twice on one object, or
		// with null, does nothing. System.gc only asks the VM to collect garbage and does not
		// force it.
		if (bitmap != null && !bitmap.isRecycled()) {
	        bitmap.recycle();
	        System.gc();
	    }
	}


}
