// Stand-in for the StringFunctions library: the one helper the code calls gives its text back
// trimmed.
package ADR.stringdemo;

public class stringfunctions {
	public String _trim(String text) {
		return text.trim();
	}
}
