/*
 * Abstract icon-model base that adds no members to ModelBase.
 */
package app.launcher;

public abstract class BaseIconModel extends ModelBase {
}
