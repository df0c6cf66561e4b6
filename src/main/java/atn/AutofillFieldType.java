package atn;

/** The kind of field an autofill request is for. */
public interface AutofillFieldType {
}
