// Stand-in for the B4A runtime's File: text files and lists in the app's folders.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class File {
	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		return new String(Files.readAllBytes(new java.io.File(dir, fileName).toPath()), StandardCharsets.UTF_8);
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		Files.write(new java.io.File(dir, fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static List ReadList(String dir, String fileName) throws IOException {
		List l = new List();
		l.setObject(new ArrayList<Object>(Files.readAllLines(new java.io.File(dir, fileName).toPath(), StandardCharsets.UTF_8)));
		return l;
	}

	public static void WriteList(String dir, String fileName, List list) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Object o : list.getObject())
			sb.append(o).append('\n');
		WriteString(dir, fileName, sb.toString());
	}
}
