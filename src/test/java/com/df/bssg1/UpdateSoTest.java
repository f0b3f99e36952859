package com.df.bssg1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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

@RunWith(RobolectricTestRunner.class)
public class UpdateSoTest {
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
		byte[] bytes = new byte[in.available()];
		in.read(bytes);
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
		assertFalse(pending.exists());
		assertArrayEquals(library, Files.readAllBytes(installed.toPath()));
	}
}
