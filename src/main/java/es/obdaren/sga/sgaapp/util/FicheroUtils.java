/*
 * Reads, writes, deletes and checks files under fixed app directories, decrypts content through
 * Crypto when a Context is given, and shrinks oversized photos. The methods that take a bare name
 * add a hard-coded directory in front of it: the files directory, or the images directory for
 * borraFicheroImage. leeFichero(File), getByte and ajustaFileSizePhoto use the path exactly as
 * given, and leeFichero(String, Context) opens the name through the Context's private files area.
 * Text is read and written as ISO-8859-1, using commons-io on API 26 and above and plain streams
 * below it. Errors are printed or logged and not thrown: readers return null or partial text, and
 * writers and deletions just return.
 */
package es.obdaren.sga.sgaapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.io.FileUtils;

public class FicheroUtils {
	
	/**
	 * Sizes the buffer from File.length() and fills it with one read call. Returns null when the
	 * file can't be opened or read.
	 */
	public static byte[] leeFichero(File fichero){
		byte[] bytes;
		try {
			bytes = new byte[(int) fichero.length()];
			//convert file into array of bytes
			FileInputStream fis = new FileInputStream(fichero);
			try {
				fis.read(bytes);
			} finally {
				fis.close();
			}
		}catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return bytes;
	}
	
	/**
	 * Reads the named file from the Context's private files area in 1024-byte chunks and turns
	 * each chunk into a String with the platform default charset. It then passes the whole text to
	 * Crypto.armorDecrypt. An I/O failure returns null.
	 */
	public static String leeFichero(String nomFichero,Context ctx){
		String content = null;
        try {
        	FileInputStream fInput;
			
			fInput = ctx.openFileInput(nomFichero);
			try {
        	
            StringBuffer fileContent = new StringBuffer();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = fInput.read(buffer)) != -1) {
                fileContent.append(new String(buffer, 0, n));
            }
            // content stays null unless armorDecrypt succeeds, so if any crypto exception is only
            // logged below, null is what gets returned.
            content = null;

            Crypto cifrado = new Crypto();
            try {
                content = cifrado.armorDecrypt(fileContent.toString(),ctx);
            } catch (InvalidKeyException e) {
                Log.e("SE3", "Exception in StoreData: " + e.getMessage());
            } catch (NoSuchAlgorithmException e) {
                Log.e("SE3", "Exception in StoreData: " + e.getMessage());
            } catch (NoSuchPaddingException e) {
                Log.e("SE3", "Exception in StoreData: " + e.getMessage());
            } catch (IllegalBlockSizeException e) {
                Log.e("SE3", "Exception in StoreData: " + e.getMessage());
            } catch (BadPaddingException e) {
                Log.e("SE3", "Exception in StoreData: " + e.getMessage());
            } catch (InvalidAlgorithmParameterException e) {
                Log.e("SE3", "Exception in StoreData: " + e.getMessage());
            }
            } finally {
                // Closed in finally, so the stream is released even if an unchecked exception
                // escapes the decryption.
                fInput.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return content;
	}

	/**
	 * Asks commons-io whether the named file is inside the fixed files directory. An IOException
	 * is printed and reported as false.
	 */
	public static boolean existeFichero(String nomFichero){
		boolean existe= false;
		try {
			existe = FileUtils.directoryContains(new File("/data/data/es.obdaren.sga.sgaapp/files/"),new File("/data/data/es.obdaren.sga.sgaapp/files/"+nomFichero));
		} catch (IOException e) {

			e.printStackTrace();
		}
		return existe;
	}

	/**
	 * Reads a file from the fixed files directory as ISO-8859-1, the same charset
	 * escribeFichero(String,String) writes, so each byte maps to exactly one char and back. From
	 * API 26 (O) commons-io does the read, and a failure returns null.
	 */
	public static String leeFichero(String nomFichero){
		int sdk;
		StringBuilder stringBuilder = new StringBuilder();
		String rutaImageDetail="/data/data/es.obdaren.sga.sgaapp/files/"+nomFichero;

			sdk= Build.VERSION.SDK_INT;
	        if (sdk >=  Build.VERSION_CODES.O){
				try {
					return FileUtils.readFileToString(new File(rutaImageDetail),"ISO-8859-1");
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}else {
				BufferedReader bufferedReader = null;
				try {
					// On API levels below 26, a read error yields whatever was read so far.
					bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(rutaImageDetail), "ISO-8859-1"));
					char[] buf = new char[1024];
					int n;
					while ((n = bufferedReader.read(buf)) != -1) {
						stringBuilder.append(buf, 0, n);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Still null when the FileInputStream constructor threw, so there is nothing
					// to close.
					if (bufferedReader != null) {
						try {
							bufferedReader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

		return stringBuilder.toString();
	}

	/**
	 * Writes the string as ISO-8859-1 to the fixed files directory and replaces any existing
	 * content. Errors are printed and the call returns normally.
	 */
	public static void escribeFichero(String nomFichero,String fichero) {
		int sdk;
		String rutaImageDetail = "/data/data/es.obdaren.sga.sgaapp/files/" + nomFichero;
		File fichero_imagedetail = new File(rutaImageDetail);

		sdk = Build.VERSION.SDK_INT;
		if (sdk >=  Build.VERSION_CODES.O) {
			try {
				FileUtils.writeStringToFile(fichero_imagedetail, fichero, "ISO-8859-1");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			BufferedWriter bufferedWriter = null;
			try {
				bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fichero_imagedetail), "ISO-8859-1"));
				bufferedWriter.write(fichero);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bufferedWriter != null) {
					try {
						// Closing flushes the BufferedWriter; without it, buffered text would not
						// reach the file.
						bufferedWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Writes raw bytes to the fixed files directory and overwrites any existing file. Both
	 * branches target the same path: one builds it as a string, the other from parent and child.
	 */
	public static void escribeFichero(String nomFichero, byte[] fichero) {

		String rutaImageDetail = "/data/data/es.obdaren.sga.sgaapp/files/" + nomFichero;

		File fichero_imagedetail = new File(rutaImageDetail);

		int sdk= Build.VERSION.SDK_INT;
		if (sdk >=  Build.VERSION_CODES.O){
			try {
				FileUtils.writeByteArrayToFile(fichero_imagedetail,fichero);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {

				File outputFile = new File("/data/data/es.obdaren.sga.sgaapp/files", nomFichero);

				OutputStream os = new FileOutputStream(outputFile);
				try {
					os.write(fichero);

					os.flush();
				} finally {
					os.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads the whole file at the given path, with no directory added, and returns Crypto.decrypt
	 * of those bytes with the Context. Any I/O or crypto exception is reported and turned into
	 * null.
	 */
	public static byte[] getByte(String nomFichero,Context ctx){
		byte[] bytes;
		byte[] bytes_c;
		Crypto objCrypt= new Crypto();
		try {
			File fichero = new File(nomFichero);
			bytes = new byte[(int) fichero.length()];
			//convert file into array of bytes
			FileInputStream fis = new FileInputStream(fichero);
			try {
				fis.read(bytes);
			} finally {
				fis.close();
			}
			
			bytes_c= objCrypt.decrypt(bytes ,ctx);
			
        }catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		    } catch (IOException e) {
			e.printStackTrace();
			return null;
		     } catch (InvalidKeyException e) {
		         Log.e("SE3", "Exception in StoreData: " + e.getMessage());
		         return null;
		     } catch (NoSuchAlgorithmException e) {
		         Log.e("SE3", "Exception in StoreData: " + e.getMessage());
		         return null;
		     } catch (NoSuchPaddingException e) {
		         Log.e("SE3", "Exception in StoreData: " + e.getMessage());
		         return null;
		     } catch (IllegalBlockSizeException e) {
		         Log.e("SE3", "Exception in StoreData: " + e.getMessage());
		         return null;
		     } catch (BadPaddingException e) {
		         Log.e("SE3", "Exception in StoreData: " + e.getMessage());
		         return null;
		     } catch (InvalidAlgorithmParameterException e) {
		         Log.e("SE3", "Exception in StoreData: " + e.getMessage());
		         return null;
		     }

		return bytes_c;
	}

	
	/**
	 * Deletes the named file from the fixed images directory. The result of delete() is ignored,
	 * so a missing file passes silently.
	 */
	public static void borraFicheroImage( String nomFichero){

		File fichero = new File("/data/data/es.obdaren.sga.sgaapp/images");

		 File file = new File(fichero, nomFichero);

			 file.delete();


	}

	/**
	 * Same as borraFicheroImage but for the files directory. ajustaFileSizeB64StringPhoto uses it
	 * before rewriting a photo.
	 */
	public static void borraFicheroFile( String nomFichero){

		File fichero = new File("/data/data/es.obdaren.sga.sgaapp/files");

		File file = new File(fichero, nomFichero);

		file.delete();


	}
	
	/**
	 * Loads a Base64 photo stored as text in the files directory. If its decoded size exceeds 1.3
	 * times the configured size, it recompresses the bitmap and overwrites the file with the new
	 * Base64 text. Returns the shrunk text if the photo was shrunk, otherwise the original text.
	 * On any exception it reads the file again and returns it unchanged.
	 */
	public static String ajustaFileSizeB64StringPhoto(String imageFilePath,Context ctx1){
		
		String content = null;
		
		//obtiene el fichero imagen anexada (b64) y su tamaño en bytes
		try{
			content = leeFichero(imageFilePath);
			byte[] byteArray = Base64.decode(content, Base64.DEFAULT);
			System.out.println("tama\u00f1o original: "+byteArray.length);
			
			// Example: a configured size of "200000" gives a limit of 260000 bytes, so a
			// 300000-byte photo is shrunk and a 250000-byte one is left alone. A non-numeric
			// setting throws NumberFormatException, which the catch below handles.
			if(byteArray.length>(Integer.parseInt(CameraPrefs.getFileSize(ctx1))*1.3)){
				System.out.println("ajustando tama\u00f1o ............");
				Bitmap imagen = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
				double maxSize=Double.parseDouble(CameraPrefs.getFileSize(ctx1));
				ByteArrayOutputStream bufferFicheroRedim = new ByteArrayOutputStream();
				bufferFicheroRedim=BitmapUtils.compressToMaxSize(imagen, maxSize);

				byte[] byteArrayFicheroRedim = bufferFicheroRedim.toByteArray();

				content = Base64.encodeToString(byteArrayFicheroRedim, Base64.DEFAULT);
				//borra y vuelve a escribir el fichero anexo
				borraFicheroFile(imageFilePath);
				escribeFichero(imageFilePath, content);
			}
		}catch (Exception e){
			e.printStackTrace();
			content = leeFichero(imageFilePath);
		}
		
		return content;
	}
	
	/**
	 * Applies the same size rule as the Base64 variant, but to a file read from the path as given,
	 * and writes nothing back. Returns the compressed bytes only when shrinking happened. Null
	 * covers both the within-limit case and any failure.
	 */
	public static byte[] ajustaFileSizePhoto(String imageFilePath,Context ctx1){
		
		byte[] content = null;
		
		//lee el fichero imagen y lo comprime si excede el tamaño configurado
		try {
			File fichero = new File(imageFilePath);
			byte[] byteArray  = FileUtils.readFileToByteArray(fichero);
			System.out.println("tama\u00f1o original: "+byteArray.length);

			if (byteArray.length>(Integer.parseInt(CameraPrefs.getFileSize(ctx1))*1.3)){
			    System.out.println("ajustando tama\u00f1o ............");
				Bitmap imagen = BitmapFactory.decodeByteArray(byteArray,0,byteArray.length);
				ByteArrayOutputStream bufferFicheroRedim = new ByteArrayOutputStream();
				
				bufferFicheroRedim=BitmapUtils.compressToMaxSize(imagen, Double.parseDouble(CameraPrefs.getFileSize(ctx1)));
				
				content  = bufferFicheroRedim.toByteArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
}
