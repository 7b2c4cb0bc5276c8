package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

/** A filter entry of the page editor. */
class CustomItemModel
