// Stand-in for the library event ResultMapper's item listener takes (an internal type there).
package app.items;

public final class ItemEvent {
}
