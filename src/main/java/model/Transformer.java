package model;

/** Turns a model object into what is sent on (here: an event into its encoded bytes). */
public interface Transformer {
    Object transform(Object model);
}
