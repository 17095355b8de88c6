package app.launcher;

/** A lookup of stored items that the database hands out (Database.resolver). */
public interface InfoResolver {
}
