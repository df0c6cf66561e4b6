package app.collections;

import java.util.ArrayList;

/** The list a buildList {} block fills (kotlin.collections.builders.ListBuilder). */
public final class ListBuilder extends ArrayList {
}
