// Stand-in for firebase-encoders-json's NumberedEnum (not in the served 18.0.0): an enum written as its number.
package app.json;

public interface IntValued {
    int intValue();
}
