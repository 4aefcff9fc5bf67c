/*
 * Provides file helpers: size text, and image paths under a "/hty" folder. generateImageFile and
 * deleteImageFiles work in the app-specific external Pictures directory. getImageSaveDir,
 * getImageFilePath and imageExists use the shared external storage root, so they do not see files
 * made by generateImageFile. Two methods sum file and folder sizes.
 */
package com.bratelor.promise.util;

import android.os.Environment;

import com.bratelor.promise.app.ZApplication;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    /**
     * This picks the largest unit the size reaches, stepping by 1024: 1536 is below 1048576, so
     * 1536/1024 gives "1.50K". The "#.00" pattern always prints two decimals and drops a leading
     * zero, so 0 gives ".00B".
     */
    public static String formatFileSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String fileSizeString;
        if (size < 1024) {
            fileSizeString = decimalFormat.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = decimalFormat.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = decimalFormat.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = decimalFormat.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;

    }


    //拍照上传的图片采用扫描清理
    public static void deleteImageFiles() {
        File rootDirectory = ZApplication.APP.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = new File(rootDirectory, "/hty");
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // Only direct children are removed. delete() does not remove a non-empty subfolder,
            // and deleteOnExit only registers the path for removal when the VM ends.
            for (File file : files) {
                file.delete();
                file.deleteOnExit();
            }
        }
    }

    public static File generateImageFile() {
        File rootDirectory = ZApplication.APP.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = new File(rootDirectory, "/hty");
        // mkdirs also creates missing parent folders. The returned File is only a path; nothing is
        // written to disk.
        if (!dir.exists() || !dir.isDirectory()) dir.mkdirs();
        // The pattern gives a 17-digit name down to the millisecond, so two calls within the same
        // millisecond return the same path.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.SIMPLIFIED_CHINESE).format(new Date());
        return new File(dir, fileName + ".png");
    }

    /**
     * Returns the folder whether or not it exists.
     */
    public static File getImageSaveDir() {
        File sdCardDir = Environment.getExternalStorageDirectory();
        File cropDir = new File(sdCardDir, "/hty");
        return cropDir;
    }

    public static String getImageFilePath(String id) {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hty/" + id;
        return filePath;
    }

    /**
     * Matches on the end of each file name, so id "1.png" also finds "a1.png". Returns false when
     * the folder is missing or cannot be listed.
     */
    public static boolean imageExists(String id) {
        File sdCardDir = Environment.getExternalStorageDirectory();
        File dir = new File(sdCardDir, "/hty");
        if (!dir.exists()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().endsWith(id)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Unlike the others, this is an instance method. For a missing file it creates an empty one
     * and returns 0; otherwise the size comes from available(), which is an int.
     */
    public long getFileSizes(File f) throws Exception {// 取得文件大小
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            f.createNewFile();
            System.out.println("文件夹不存在");
        }
        return size;
    }

    /**
     * Sums lengths recursively: a folder holding a 10-byte file and a subfolder with a 5-byte file
     * gives 15. Null gives 0, and so does anything for which listFiles returns null, such as a
     * plain file or an unreadable folder.
     */
    public static long getFileSize(File f)//取得文件夹大小
    {
        if (f == null) {
            return 0;
        }
        File flist[] = f.listFiles();
        if (flist == null) {
            return 0;
        }

        long size = 0;
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSize(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }
}
