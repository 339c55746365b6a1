/*
 * Manipulator for exception atoms; all behaviour comes from GrAtomManipulator.
 */
package com.ixtatia.exception.handling.atom;

import com.teradyne.ds.gradex.atom.GrAtomManipulator;

public class SimpleExceptionAtomManipulator extends GrAtomManipulator {}
