package app.launcher;

public interface ProMarker extends BaseMarker {
}
