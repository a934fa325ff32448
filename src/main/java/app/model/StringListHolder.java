package app.model;

import java.util.List;

/**
 * Holds two public string lists named tokens and labels.
 */
public class StringListHolder {
    public List<String> tokens;
    public List<String> labels;
}
