/*
 * Static helpers for external storage paths, creating and deleting directories, writing text files
 * and copying files. Most failures come back as false with the exception swallowed, so callers
 * must check the boolean. Logger appends its log file through writeFile. copyFile reports errors
 * through Logger under this class's tag, which Logger never writes to its file, so the two do not
 * call each other in a loop.
 */
package com.bk.android.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件操作相关的方法
 */
public final class FileUtils {
	private final static String TAG = FileUtils.class.getSimpleName();
	/**
	 * 获取外部存储卡路径
	 *
	 */
	public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }
	
	/**
	 * 创建文件夹
	 *
	 * @param dirPath
	 */
	public static void createDirs(String dirPath) {
		File destDir = new File(dirPath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param file
	 * @return true - 成功<br>
	 *         false - 失败
	 */
	public static boolean delete(File file) {
		return delete(file, false);
	}

	/**
	 * 删除文件
	 * 
	 * @param filePath
	 * @return true - 成功<br>
	 *         false - 失败
	 */
	public static boolean delete(String filePath) {
		return delete(filePath, false);
	}

	/**
	 * 删除文件
	 * 
	 * @param file
	 * @param self
	 */
	public static boolean delete(File file, boolean self) {
		// A null file is a failure, but a path that does not exist counts as deleted and returns
		// true.
		if (null == file)
			return false;
		if (file.exists()) {
			if (file.isDirectory()) {
				boolean bRet = true;
				File[] files = file.listFiles();
				if (null != files) {
					// Children are deleted with self true, so nested directories go too; the
					// recursive call comes before the && so every child is tried even after a
					// failure, and bRet stays false once any child fails.
					for (File itemFile : files) {
						if (delete(itemFile, true) && bRet) {
							bRet = true;
						} else {
							bRet = false;
						}
					}
				}
				// With self false the directory is emptied but kept; with self true it is removed
				// only if all children were.
				if (self) {
					if (bRet && file.delete()) {
						return true;
					} else {
						return false;
					}
				}
				return bRet;
			}

			if (file.delete()) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 删除文件或文件夹
	 * 
	 * @param filePath
	 * @param self
	 * @return true - 成功<br>
	 *         false - 失败
	 */
	public static boolean delete(String filePath, boolean self) {
		if (TextUtils.isEmpty(filePath))
			return false;

		return delete(new File(filePath), self);
	}

	/**
	 * 写入文本文件,默认是追加方式
	 * 
	 * @param str
	 *            写入的字符串
	 * @param path
	 *            写入的文本文件路径
	 * @return true - 成功<br>
	 *         false - 失败
	 */
	public static boolean writeFile(String str, String path) {
		return writeFile(str, path, true);
	}

	/**
	 * 写入文本文件,并保持大小
	 * 
	 * @param str
	 *            写入的字符串
	 * @param path
	 *            写入的文本文件路径
	 * @param maxSize
	 *            最大容量
	 * @return true - 成功<br>
	 *         false - 失败
	 */
	public static boolean writeFileLimited(String str, String path,
			int maxSize) {
		boolean bSuc = false;
		if (TextUtils.isEmpty(str))
			return bSuc;
		if (TextUtils.isEmpty(path))
			return bSuc;

		FileWriter writer = null;
		try {
			File file = new File(path);
			// If the file already exceeds maxSize bytes it is deleted and this text starts a new
			// file, so the file can pass maxSize by up to one write; e.g. with maxSize 1000, a
			// 1200-byte file is replaced by a file holding only str.
			if (file.exists() && file.length() > maxSize)
				file.delete();
			writer = new FileWriter(path, true);
			writer.write(str);
			writer.flush();
			writer.close();
			bSuc = true;
		} catch (Exception e) {
		} finally {
			closeQuietly(writer);
		}
		return bSuc;
	}

	/**
	 * 写入文本文件
	 * 
	 * @param str
	 *            写入的字符串
	 * @param path
	 *            写入的文本文件路径
	 * @param bAppend
	 *            是否追加模式，fasle 时将覆盖原文件
	 * @return true - 成功<br>
	 *         false - 失败
	 */
	public static boolean writeFile(String str, String path, boolean bAppend) {
		boolean bSuc = false;
		if (TextUtils.isEmpty(str)) {
			return bSuc;
		}
		if (TextUtils.isEmpty(path)) {
			return bSuc;
		}

		FileWriter writer = null;
		try {

			// FileWriter throws if the parent directory is missing, which ends here as false;
			// closing inside the try lets a close error also give false, and closeQuietly in
			// finally covers the early-exit paths.
			writer = new FileWriter(path, bAppend);
			writer.write(str);
			writer.flush();
			writer.close();
			bSuc = true;
		} catch (Exception e) {
		} finally {
			closeQuietly(writer);
		}
		return bSuc;
	}

	/**
	 * 创建文件所在的父目录
	 *
	 */
	public static boolean makeParentDirs(String filePath) {
		boolean bSuc = false;
		if (TextUtils.isEmpty(filePath))
			return bSuc;
		// A path ending in '/' returns false without creating anything; otherwise the prefix
		// through the last '/' is created, e.g. "a/b/c.txt" makes "a/b/".
		if (filePath.charAt(filePath.length() - 1) != '/') {
			int index = 0;
			index = filePath.lastIndexOf('/') + 1;
			if (index == -1) {
				return bSuc;
			}
			bSuc = makeDirs(filePath.substring(0, index));
		}
		return bSuc;
	}

	/**
	 * 创建存在性判断后的路径
	 *
	 */
	public static boolean makeDirs(String dirPath) {
		boolean bSuc = false;
		if (TextUtils.isEmpty(dirPath))
			return bSuc;

		File dirFile = new File(dirPath);
		if (dirFile.exists() || dirFile.mkdirs()) {
			bSuc = true;
		}
		return bSuc;
	}

	/**
	 * 获取图库下的DCIM目录
	 */
	public static File getDcimDir() {
		File dirFile = null;
		// Versions before API 8 lack getExternalStoragePublicDirectory, so the folder is built by
		// hand under external storage.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// FroYo File API
			dirFile = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		} else {
			// Pre-FroYo
			dirFile = new File(Environment.getExternalStorageDirectory() + "/dcim");
		}
		return dirFile;
	}

	/**
	 * 文件是否存在
	 *
	 */
	public static boolean isFileExists(String path) {
		// Returns false whenever external storage is not mounted, even for a path outside it.
		if (isSdCardMounted()) {
			File destFile = new File(path);
			if (destFile != null && destFile.exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 复制文件
	 */
	public static boolean copyFile(String fromPath, String toPath) {
		if (TextUtils.isEmpty(fromPath)) {
			return false;
		}

		// The copy is refused when external storage is not mounted, whatever the two paths are.
		if (!isSdCardMounted()) {
			Logger.verbose(TAG, "sdcard is not exist!");
			return false;
		}

		File fromFile = new File(fromPath);

		File toFile = new File(toPath);
		FileOutputStream fos = null;
		FileInputStream inputStream = null;
		try {
			// The source is opened first, so a missing source leaves an existing target as it
			// was; append is false, so the target is then truncated.
			inputStream = new FileInputStream(fromFile);
			fos = new FileOutputStream(toFile, false);

			int readCount = 0;
			byte buffer[] = new byte[1024 * 4];
			while ((readCount = inputStream.read(buffer)) != -1) {
				fos.write(buffer, 0, readCount);
			}
			// Closing inside the try turns a failed final close into a false result; finally then
			// closes both streams again quietly.
			fos.close();
		} catch (IOException e) {
			Logger.error(TAG, "save image err", e);
			return false;
		} finally {
			closeQuietly(fos);
			closeQuietly(inputStream);
		}

		return true;
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * sd卡是否挂载
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static long getAvailableStorage() {
		long availableSize = 0;
		if (FileUtils.isSdCardMounted()) {
			try {
				// Free space is block size times available blocks, held in a long, e.g. 4096 bytes
				// times 1000 blocks gives 4,096,000; 0 is returned when storage is unmounted or
				// StatFs fails.
				StatFs statFs = new StatFs(FileUtils.getExternalStorageDir().getAbsolutePath());
				long blockSize = statFs.getBlockSize();
				long blocks = statFs.getAvailableBlocks();
				availableSize = blockSize * blocks;
			} catch (Exception e) {
			}
		}
		return availableSize;
	}
}
