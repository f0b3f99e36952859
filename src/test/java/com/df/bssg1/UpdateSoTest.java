/*
 * Starts MainActivity with different files already in its files directory, and checks the startup
 * step that keeps or clears old files and installs the game library. A list.j holding 0, or no
 * list.j, clears the files; an empty list.j, or one holding 1, keeps them. In each case the
 * installed library must match the bundled asset. ShadowShortReads hands out asset reads in
 * 1000-byte pieces and can fail once mid-copy, to test the copy loop and what a failed copy leaves
 * behind.
 */
package com.df.bssg1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetInputStream;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
public class UpdateSoTest {
	/** Asset streams that give 1000 bytes a read, as a stream may, and that can fail once past them. */
	@Implements(AssetManager.AssetInputStream.class)
	public static class ShadowShortReads extends ShadowArscAssetInputStream {
		static boolean fail;
		@RealObject
		private AssetManager.AssetInputStream stream;
		private int given;

		@Implementation
		protected int read(byte[] b) throws IOException {
			// Routes the one-argument read through the capped read, so both read forms give at
			// most 1000 bytes.
			return read(b, 0, b.length);
		}

		@Implementation
		protected int read(byte[] b, int off, int len) throws IOException {
			StreamReflector direct = reflector(StreamReflector.class, stream);
			// Throws only after the first 1000 bytes were handed out and while more remain, so the
			// failure lands mid-copy. Resetting fail first makes it happen once. For a 2500-byte
			// asset, the first read gives 1000 bytes and the second throws.
			if (fail && given >= 1000 && direct.available() > 0) {
				fail = false;
				throw new IOException("No space left on device");
			}
			int count = direct.read(b, off, Math.min(len, 1000));
			given += count;
			return count;
		}

		@Implementation
		protected int available() throws IOException {
			// A copier that sizes its buffer from available() also sees at most 1000.
			return Math.min(reflector(StreamReflector.class, stream).available(), 1000);
		}
	}

	@ForType(AssetManager.AssetInputStream.class)
	interface StreamReflector {
		@Direct
		int read(byte[] b, int off, int len);

		@Direct
		int available();
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private final File files = context.getFilesDir();

	private File write(String name, byte[] bytes) throws IOException {
		File file = new File(files, name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		return file;
	}

	private byte[] library() throws IOException {
		InputStream in = context.getAssets().open("bssgso/libbssggame.so");
		// readAllBytes reads until end of stream, so it returns the whole asset even under
		// ShadowShortReads.
		byte[] bytes = in.readAllBytes();
		in.close();
		return bytes;
	}

	@Test
	public void olderOrMissingListClearsTheFiles() throws IOException {
		File kept = write("res/old.png", new byte[] { 1 });
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(kept.exists());

		write("list.j", "0\r\n".getBytes());
		kept = write("res/old.png", new byte[] { 1 });
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(kept.exists());
		assertEquals(library().length, new File(files, "bssgso/libbssggame.so").length());
	}

	@Test
	public void emptyListKeepsTheFilesAndInstallsTheLibrary() throws IOException {
		write("list.j", new byte[0]);
		File kept = write("res/old.png", new byte[] { 1 });
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(kept.exists());
		assertEquals(library().length, new File(files, "bssgso/libbssggame.so").length());
	}

	@Test
	public void sameListKeepsTheFilesAndSwapsInAPendingLibrary() throws IOException {
		byte[] library = library();
		write("list.j", "1\r\n".getBytes());
		File kept = write("res/old.png", new byte[] { 1 });
		File installed = write("bssgso/libbssggame.so", "old".getBytes());
		File pending = write("bssgso/libbssggame.so_so", library);

		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(kept.exists());
		// The pending _so file is consumed, and the installed library ends up holding its bytes
		// instead of the old ones.
		assertFalse(pending.exists());
		assertArrayEquals(library, Files.readAllBytes(installed.toPath()));
	}

	@Test
	@Config(shadows = ShadowShortReads.class)
	public void libraryInShortReadsIsCopiedWhole() throws IOException {
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(library().length, new File(files, "bssgso/libbssggame.so").length());
	}

	@Test
	@Config(shadows = ShadowShortReads.class)
	public void failedCopyLeavesNoLibraryAndTheNextStartCopiesIt() throws IOException {
		ShadowShortReads.fail = true;
		// The failed copy leaves no library to load, so startup ends in UnsatisfiedLinkError. This
		// needs an asset longer than 1000 bytes, or the read never throws.
		assertThrows(UnsatisfiedLinkError.class, () -> Robolectric.buildActivity(MainActivity.class).setup());
		File installed = new File(files, "bssgso/libbssggame.so");
		// Nothing is left at the install path after the failed copy.
		assertFalse(installed.exists());

		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(library().length, installed.length());
	}
}
