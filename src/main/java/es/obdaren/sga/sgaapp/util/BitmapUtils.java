/*
 * Static bitmap helpers for an Android app: decoding a file at a reduced power-of-two sample size,
 * undoing EXIF orientation, converting HSL to RGB, checking by extension whether a file is an
 * image, shrinking a bitmap by JPEG quality or by pixel count, overlaying text or another image,
 * estimating pixel memory, and writing a Base64 JPEG thumbnail. rotateImage reads EXIF from a
 * path, so it pairs with a bitmap decoded from that same file, and it recycles its input whenever
 * it makes a new bitmap, so afterwards callers must use only the returned one. The class holds no
 * state.
 */
package es.obdaren.sga.sgaapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Debug;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapUtils {

    // Decode Bitmap to a maxWidth x maxHeight sized image
    public static Bitmap decodeSampledBitmapFromFile(String imagePath, int maxWidth, int maxHeight) {

        // First, read only the size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inPurgeable = true;
        options.inPreferQualityOverSpeed = false;
        options.inMutable = false;
        // With inJustDecodeBounds set, decodeFile returns no pixels and only fills outWidth and
        // outHeight, so the size is learned without allocating the full image.
        options.inJustDecodeBounds = true;

        // The returned value is not needed here; the size is read back from options.
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate the sample size
        options.inSampleSize = calculateSampleFactor(options, maxWidth, maxHeight);

        // Decode bitmap with the sample factor

        options.inJustDecodeBounds = false;

        // The second pass reuses the same options, now with the sample factor and full decoding;
        // it can still return null if the file can't be decoded.
        return BitmapFactory.decodeFile(imagePath, options);
    }

    // Calculate the sample factor needed to fit the image in reqWidth x reqHeight
    private static int calculateSampleFactor(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Starts at 1, which is returned unchanged when the image already fits in both dimensions.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Example: 4000x3000 against 1000x1000 gives halves of 2000 and 1500; at factor 1 both
            // exceed the limits so it doubles to 2, then 1000 is not above 1000, so 2 is returned
            // and the decode is 2000x1500, still larger than requested.
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the highest inSampleSize value that is power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // The factor only doubles, so it is always a power of two.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    // Rotate according to EXIF data
    public static Bitmap rotateImage(Bitmap input, String path) {
        try {
            // ExifInterface reads the tags from the file at path; if that fails the exception
            // reaches the outer catch and the input bitmap is returned unchanged.
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag reads as NORMAL, which leaves the matrix at identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL) {
                matrix.postScale(-1, 1);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL) {
                matrix.postScale(1, -1);
            } else if (orientation == ExifInterface.ORIENTATION_TRANSPOSE) {
                // postScale after postRotate applies the flip after the rotation, so TRANSPOSE is
                // a -90 degree turn followed by a vertical mirror.
                matrix.postRotate(-90);
                matrix.postScale(1, -1);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                // Example: a 4000x3000 bitmap tagged ROTATE_90 comes back 3000x4000.
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                matrix.postRotate(90);
                matrix.postScale(1, -1);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // createBitmap applies the matrix to the whole bitmap with filtering; with an identity
            // matrix it may hand back the very same object, which the next check detects.
            Bitmap newBitmap = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);
            if (newBitmap == input) { // If the created bitmap equals the original one, don't try to recycle
                return newBitmap;
            } else { // If a new bitmap has been created, recycle the original one to free memory and return the new one
                try {
                    // After recycle the input's pixels are gone, so callers must drop their
                    // reference to it and use only the returned bitmap.
                    input.recycle();
                } catch (Exception ex) {
                    Log.e("BitmapUtil", "Could not rotate the image: " + path);
                }
                return newBitmap;
            }
        } catch (Exception ex) {
            Log.e("BitmapUtil", "Could not rotate the image: " + path);
        }
        return input;
    }


    /**
     * Takes hue in degrees (any value, since it is wrapped), saturation and lightness as
     * percentages 0-100 and alpha 0-1; an out-of-range s, l or a throws IllegalArgumentException.
     * Returns a three-element array of red, green and blue in 0-255.
     */
    public static int[] HSLtoRGB(float h, float s, float l, float a) {
        if (s < 0.0f || s > 100.0f) {
            throw new IllegalArgumentException("Color parameter outside of expected range - Saturation");
        }
        if (l < 0.0f || l > 100.0f) {
            throw new IllegalArgumentException("Color parameter outside of expected range - Luminance");
        }
        if (a < 0.0f || a > 1.0f) {
            throw new IllegalArgumentException("Color parameter outside of expected range - Alpha");
        }

        //  Formula needs all values between 0 - 1.

        h = ( h % 360.0f ) / 360.0f;
        // Java's % keeps the sign, so a hue of -90 gives -0.25 and is shifted here to 0.75.
        if( h < 0 ) h += 1;
        s = s / 100.0f;
        l = l / 100.0f;

        float q = 0;

        if( l < 0.5 )
            q = l * ( 1 + s );
        else
            q = (l + s) - (s * l);

        // Example: s=100, l=50 gives q=1 and p=0; with h=0, red is HueToRGB(0,1,1/3)=1 giving 255,
        // green HueToRGB(0,1,0)=0, and blue at -1/3 wraps to 2/3 and gives 0, so the result is
        // pure red.
        float p = 2 * l - q;

        // Scaled by 255, so a channel of 1.0 rounds to 255, the top of the 0-255 range;
        // Math.max only clamps the low end.
        int r = Math.round( Math.max( 0, HueToRGB(p, q, h + (1.0f / 3.0f)) * 255));
        int g = Math.round( Math.max( 0, HueToRGB(p, q, h) * 255));
        int b = Math.round( Math.max( 0, HueToRGB(p, q, h - (1.0f / 3.0f)) * 255));
        int[] rgb = new int[3];
        rgb[0] = r;
        rgb[1] = g;
        rgb[2] = b;
        return rgb;
    }


    /**
     * Returns one channel from p, q and a shifted hue: rising linearly from p to q over the first
     * sixth, holding q until one half, falling back to p by two thirds, then staying at p. The
     * plus and minus one third offsets can leave [0,1] by up to one unit, which the two wraps
     * correct.
     */
    private static float HueToRGB(float p, float q, float h)
    {

        if( h < 0 ) h += 1;

        if( h > 1 ) h -= 1;

        if( 6 * h < 1 ) {
            return p + ( ( q - p ) * 6 * h );
        }

        if( 2 * h < 1 ) {
            return  q;
        }

        if( 3 * h < 2 ) {
            return p + ( ( q - p ) * 6 * ( 2.0f / 3.0f - h ) );
        }

        return p;

    }


    /**
     * Decides by file extension only, not by content: the URI is lowercased, its extension
     * extracted and looked up in the platform MIME table; an unknown or missing extension gives a
     * null type and false.
     */
    public static boolean isImage(File file){
        boolean v_resultado = false;
        String url = Uri.fromFile(file).toString().toLowerCase();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if(mimeType != null && mimeType.startsWith("image/")){
            v_resultado = true;
        }

        return v_resultado;
    }

    /**
     * Re-encodes the bitmap as JPEG, stepping quality down by 5 from 100 until the byte count is
     * at most p_getMaxImgSize, which is compared in bytes.
     */
    public static ByteArrayOutputStream compressToMaxSize(Bitmap b, double p_getMaxImgSize){
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        System.out.println("ORIGINAL Quality: " + String.valueOf(quality));
        System.out.println("ORIGINAL Size: " + String.valueOf(out.toByteArray().length));
        boolean ok = false;

        // The loop also ends once quality reaches the floor of 5, even if the output is still
        // above the limit, so the result can exceed the requested size.
        while(out.toByteArray().length>p_getMaxImgSize && ok==false){
            out.reset();
            quality = quality - 5;
            if (quality<=5) {
                quality = 5;
                ok = true;
            }
            b.compress(Bitmap.CompressFormat.JPEG, quality, out);
            System.out.println("COMPRESS Quality: " + String.valueOf(quality));
            System.out.println("COMPRESS Size: " + String.valueOf(out.toByteArray().length));
        }
        // The final output is the first quality that fit, or the floor of 5. Example: 100 gives
        // 600 KB, 95 gives 400 KB against a 450 KB limit; the result is re-encoded at 95.
        out.reset();
        b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        System.out.println("COMPRESS FINAL Quality: " + String.valueOf(quality));
        System.out.println("COMPRESS FINAL Size: " + String.valueOf(out.toByteArray().length));

        return out;
    }

    /**
     * Returns b itself when its quality-100 JPEG is within the limit, read here in kilobytes since
     * the byte length is first divided by 1024 with integer division; otherwise returns a scaled
     * copy and leaves b as it is.
     */
    public static Bitmap scaleToMaxSize(Bitmap b, double p_getMaxImgSize){
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        double factor = 0;
        Bitmap scaledBitmap = b;

        b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        factor = (out.toByteArray().length/1024/p_getMaxImgSize);
        if (factor>1){
            // Dividing each side by the square root of the factor divides the pixel count by the
            // factor. Example: a 4000 KB encoding against a 1000 KB limit gives factor 4, so a
            // 4000x3000 bitmap becomes 2000x1500; the JPEG size is not measured again afterwards.
            scaledBitmap = scale(b, b.getWidth()/Math.sqrt(factor), b.getHeight()/Math.sqrt(factor));
        }

        return scaledBitmap;
    }

    /**
     * Target dimensions become per-axis ratios, so the aspect ratio changes when they disagree:
     * 4000x3000 to 1000 by 1000 uses scales of 0.25 and about 0.333.
     */
    public static Bitmap scale(Bitmap b, double newWidth, double newHeight){
        float oldWidth  = b.getWidth();
        float oldHeight = b.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float)newWidth/oldWidth, (float)newHeight/oldHeight);

        return Bitmap.createBitmap(b, 0, 0, (int)oldWidth, (int)oldHeight, matrix, true);
    }


    /**
     * Applies any matrix, not only a scale, over the whole bitmap with filtering.
     */
    public static Bitmap scale(Bitmap b, Matrix m){
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }

    public static Bitmap scale(Bitmap b, float scaleX, float scaleY){
        Matrix m = new Matrix();
        m.postScale(scaleX, scaleY);

        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }

    public static Bitmap scale(Bitmap b, float scaleXY){
        return scale(b, scaleXY, scaleXY);
    }


    public static long GetBitmapSize(Bitmap b){
        return GetBitmapSize(b.getWidth(), b.getHeight(), b.getConfig());
    }

    public static long GetBitmapSize(int width, int height, Bitmap.Config config){
        // Estimates pixel memory from dimensions alone: 2 bytes per pixel for RGB_565 and 4 for
        // every other config, so 1000x1000 ARGB_8888 gives 4,000,000 bytes.
        return width * height * (config== Bitmap.Config.RGB_565 ? 2 : 4);
    }

    public static long FreeMemory(){
        // Mixes the Java heap limit with current native heap usage, so the result is an estimate,
        // not a measured free amount.
        return Runtime.getRuntime().maxMemory()-Debug.getNativeHeapAllocatedSize();
    }

    public static boolean CheckBitmapFitsInMemory(int width, int height, Bitmap.Config config){
        // True only when the estimate is strictly below FreeMemory; equal values count as not
        // fitting.
        if ((GetBitmapSize(width, height, config) < FreeMemory()))
            return true;
        return false;
    }


    public static Bitmap mark(Bitmap b, String text){
        // Draws onto a new bitmap of the same size and config, so the input is left as it is and
        // the caller owns both bitmaps.
        Bitmap newBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), b.getConfig());

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(b, 0, 0, null);
        Paint paint = new Paint();

        paint.setColor(Color.RED);
        paint.setTextSize(18);
        paint.setAntiAlias(true);
        paint.setUnderlineText(true);
        // Text is drawn red, 18 pixels high and underlined, with its baseline at x=20, y=25 from
        // the top-left corner.
        canvas.drawText(text, 20, 25, paint);

        return newBitmap;
    }

    public static Bitmap mark(Bitmap b, Bitmap image){
        Bitmap newBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), b.getConfig());

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(b, 0, 0, null);
        Paint paint = new Paint();

        paint.setColor(Color.RED);
        paint.setTextSize(18);
        paint.setAntiAlias(true);
        paint.setUnderlineText(true);
        // The second image is drawn at its own size at the top-left corner through an identity
        // matrix, over the copy of b; anything beyond b's bounds is clipped.
        canvas.drawBitmap(image, new Matrix(), paint);

        return newBitmap;
    }

    /**
     * Generates a thumbnail of the given bitmap and stores it, Base64 encoded, in a file with the given name plus "_th" at the end
     * @param fileFullName file where the thumbnail will be stored (the path must exist)
     * @param b Bitmap to be compressed
     * @param basewidth thumbnail width
     * @param baseheight thumbnail height
     * @param quality Compressing quality (JPEG)
     */
    public static void generateThumbnail(String fileFullName, Bitmap b, double basewidth, double baseheight, int quality) {
        // The thumbnail is stretched to exactly basewidth by baseheight, whatever the original
        // aspect ratio.
        Bitmap scaledBitmap = scale(b, basewidth, baseheight);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] byteArray = out.toByteArray();
        // Base64.DEFAULT inserts line breaks, so the file holds multi-line text rather than raw
        // JPEG bytes.
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        FicheroUtils.escribeFichero(fileFullName+"_th", encoded);

    }
}
