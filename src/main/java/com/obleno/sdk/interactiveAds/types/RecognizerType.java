package com.obleno.sdk.interactiveAds.types;

/**
 * Interface for various types of Recognizers for InteractionType triggers.
 */
public interface RecognizerType {}
