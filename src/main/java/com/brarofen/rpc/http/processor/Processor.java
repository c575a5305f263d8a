package com.brarofen.rpc.http.processor;

/** Turns one stage of an answer into the next, for example a response into its text. */
public interface Processor<I, O, E extends Exception> {

  O process(I input) throws E;
}
