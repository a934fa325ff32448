/*
 * Plain holder for a name and a path, kept as public fields.
 */
package app.model;

public class PathInfo {
    public String name;
    public String path;
}
