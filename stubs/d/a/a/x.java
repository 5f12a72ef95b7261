package d.a.a;

/** The photo-editor library's view types under their short name. */
public enum x {
    TEXT, EMOJI, IMAGE
}
