/*
 * Empty class: it declares no fields, constructors or methods of its own.
 */
package com.ixratia.elearning.model.entity;

public class DemoEntity {
}
