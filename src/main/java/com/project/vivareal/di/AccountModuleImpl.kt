/*
 * Concrete AccountModule whose createModule comes entirely from the interface's default
 * implementation.
 */
package com.project.vivareal.di

class AccountModuleImpl: AccountModule
