package app.launcher;

/** The base SupportConfigStub extends. */
public class SupportConfigBase {
}
