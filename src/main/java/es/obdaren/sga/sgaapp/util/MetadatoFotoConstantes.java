/*
 * Holds string keys for photo metadata, mostly in groups of up to three: a base key, the tag name
 * as spelled by the EXIF standard and Android's ExifInterface, and an _SGA label that is sometimes
 * spaced and sometimes equal to the base key. Groups without an EXIF constant cover values that
 * are not EXIF tags, such as file data, decimal coordinates and sensor state; Formato stands
 * alone.
 */
package es.obdaren.sga.sgaapp.util;

public class MetadatoFotoConstantes {

    /**
     * The FileSize and FileName keys have no spaces while their _SGA labels do; FileModifiedDate
     * uses the same spaced text for both.
     */
    public static final String FileSize = "FileSize";
    public static final String FileSize_SGA = "File Size";

    public static final String FileName = "FileName";
    public static final String FileName_SGA = "File Name";

    public static final String FileModifiedDate = "File Modified Date";
    public static final String FileModifiedDate_SGA = "File Modified Date";

    /**
     * In EXIF, latitude and longitude are three rationals (degrees, minutes, seconds), and their
     * Ref tag holds the hemisphere letter: N or S for latitude, E or W for longitude.
     */
    public static final String GPSLatitude = "gpsLatitude";
    public static final String GPSLatitudeEXIF = "GPSLatitude";
    public static final String GPSLatitude_SGA = "GPS Latitude";

    public static final String GPSLatitudeRef = "gpsLatitudeRef";
    public static final String GPSLatitudeRefEXIF = "GPSLatitudeRef";
    public static final String GPSLatitudeRef_SGA = "GPS Latitude Ref";

    public static final String GPSLongitude = "gpsLongitude";
    public static final String GPSLongitudeEXIF = "GPSLongitude";
    public static final String GPSLongitude_SGA = "GPS Longitude";

    public static final String GPSLongitudeRef = "gpsLongitudeRef";
    public static final String GPSLongitudeRefEXIF = "GPSLongitudeRef";
    public static final String GPSLongitudeRef_SGA = "GPS Longitude Ref";

    /**
     * The decimal coordinate keys have no EXIF constant and use one text for key and label, unlike
     * the camelCase GPS keys around them.
     */
    public static final String GPSLatitudeDecimal = "GPS Latitude Decimal";
    public static final String GPSLatitudeDecimal_SGA = "GPS Latitude Decimal";

    public static final String GPSLongitudeDecimal = "GPS Longitude Decimal";
    public static final String GPSLongitudeDecimal_SGA = "GPS Longitude Decimal";

    public static final String GPSTimeStamp = "gpsTimeStamp";
    public static final String GPSTimeStampEXIF = "GPSTimeStamp";
    public static final String GPSTimeStamp_SGA = "GPS Time-Stamp";

    public static final String GPSDateStamp = "gpsDateStamp";
    public static final String GPSDateStampEXIF = "GPSDateStamp";
    public static final String GPSDateStamp_SGA = "GPS Date Stamp";

    /**
     * The EXIF constant in this group is spelled GPSALtitudeEXIF, with a capital L, so references
     * must use that exact name.
     */
    public static final String GPSAltitude = "gpsAltitude";
    public static final String GPSALtitudeEXIF = "GPSAltitude";
    public static final String GPSAltitude_SGA = "GPS Altitude";

    /**
     * In EXIF, GPSAltitudeRef is 0 for above sea level and 1 for below.
     */
    public static final String GPSAltitudeRef = "gpsAltitudeRef";
    public static final String GPSAltitudeRefEXIF = "GPSAltitudeRef";
    public static final String GPSAltitudeRef_SGA = "GPS Altitude Ref";

    /**
     * Unlike the other GPS groups, the base key here is spaced and equals the _SGA label.
     */
    public static final String GPSImgDirection = "GPS Img Direction";
    public static final String GPSImgDirectionEXIF = "GPSImgDirection";
    public static final String GPSImgDirection_SGA = "GPS Img Direction";

    /**
     * Key and label are identical for EstadoSensores and MinPrecisionGPS, and neither has an EXIF
     * constant.
     */
    public static final String EstadoSensores = "estadoSensores";
    public static final String EstadoSensores_SGA = "estadoSensores";

    public static final String MinPrecisionGPS = "minPrecisionGPS";
    public static final String MinPrecisionGPS_SGA = "minPrecisionGPS";

    /**
     * From here on, the base key is sometimes the EXIF name itself (GPSVersionID, YResolution,
     * YCbCrPositioning) and sometimes its camelCase form.
     */
    public static final String GPSVersionID = "GPSVersionID";
    public static final String GPSVersionIDEXIF = "GPSVersionID";
    public static final String GPSVersionID_SGA = "GPS Version ID";

    public static final String Make = "make";
    public static final String MakeEXIF = "Make";
    public static final String Make_SGA = "Make";

    public static final String Model = "model";
    public static final String ModelEXIF = "Model";
    public static final String Model_SGA = "Model";

    /**
     * EXIF Orientation is a number from 1 to 8 telling how the stored pixels are rotated or
     * mirrored.
     */
    public static final String Orientation = "orientation";
    public static final String OrientationEXIF = "Orientation";
    public static final String Orientation_SGA = "Orientation";

    public static final String YResolution = "YResolution";
    public static final String YResolutionEXIF = "YResolution";
    public static final String YResolution_SGA = "Y Resolution";

    public static final String YCbCrPositioning = "YCbCrPositioning";
    public static final String YCbCrPositioningEXIF = "YCbCrPositioning";
    public static final String YCbCrPositioning_SGA = "YCbCr Positioning";

    public static final String DateTimeOriginal = "dateTimeOriginal";
    public static final String DateTimeOriginalEXIF = "DateTimeOriginal";
    public static final String DateTimeOriginal_SGA = "Date/Time Original";

    public static final String DateTimeDigitized = "dateTimeDigitized";
    public static final String DateTimeDigitizedEXIF = "DateTimeDigitized";
    public static final String DateTimeDigitized_SGA = "Date/Time Digitized";

    /**
     * The _SGA label is the shortened word Exposure, not the tag name.
     */
    public static final String ExposureTime = "exposureTime";
    public static final String ExposureTimeEXIF = "ExposureTime";
    public static final String ExposureTime_SGA = "Exposure";

    /**
     * From FNumber through PixelYDimension, the _SGA label equals the camelCase base key rather
     * than a spaced form.
     */
    public static final String FNumber = "fNumber";
    public static final String FNumberEXIF = "FNumber";
    public static final String FNumber_SGA = "fNumber";

    public static final String Flash = "flash";
    public static final String FlashEXIF = "Flash";
    public static final String Flash_SGA = "flash";

    public static final String FocalLength = "focalLength";
    public static final String FocalLengthEXIF = "FocalLength";
    public static final String FocalLength_SGA = "focalLength";

    public static final String PixelXDimension = "pixelXDimension";
    public static final String PixelXDimensionEXIF = "PixelXDimension";
    public static final String PixelXDimension_SGA = "pixelXDimension";

    public static final String PixelYDimension = "pixelYDimension";
    public static final String PixelYDimensionEXIF = "PixelYDimension";
    public static final String PixelYDimension_SGA = "pixelYDimension";

    /**
     * The width and height base keys use underscores, and height maps to the EXIF tag ImageLength,
     * the standard name for image height.
     */
    public static final String ImageWidth = "Image_Width";
    public static final String ImageWidthEXIF = "ImageWidth";
    public static final String ImageWidth_SGA = "Exif Image Width";

    public static final String ImageHeight = "Image_Height";
    public static final String ImageHeightEXIF = "ImageLength";
    public static final String ImageHeight_SGA = "Exif Image Height";

    public static final String Formato = "formato";

    /**
     * FocalLengthIn35mmFilm is the EXIF tag for the 35 mm equivalent focal length.
     */
    public static final String FocalLength35 = "focalLength35";
    public static final String FocalLength35EXIF = "FocalLengthIn35mmFilm";
    public static final String FocalLength35_SGA = "focalLength35";

    /**
     * The EXIF constant here ends in Exif rather than EXIF.
     */
    public static final String DigitalZoomRatio = "digitalZoomRatio";
    public static final String DigitalZoomRatioExif = "DigitalZoomRatio";
    public static final String DigitalZoomRatio_SGA = "digitalZoomRatio";
}
