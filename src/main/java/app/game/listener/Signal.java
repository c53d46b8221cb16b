/*
 * Pairs an integer kind with a label; only kind has a getter.
 */
package app.game.listener;

public class Signal {
	
	private int kind;
	private String label;
	
	public Signal(int kind, String label) {
		this.kind = kind;
		this.label = label;
	}
	
	public int getKind() {
		return kind;
	}
}
