package com.project.vivareal.di

// Uses the interface's default module definition.
class ApplicationModuleImpl : ApplicationModule
